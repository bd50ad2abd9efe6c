/*
 * Reads the body of a fixed IP-lookup URL over plain HTTP and returns it as one string. As a
 * singleton Callable it can be handed to an executor, and any IOException yields null instead of
 * throwing.
 */
package com.vellemex.Activity

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

object PublicIpAddressTask : Callable<String> {

    override fun call(): String? {
        val url: URL
        try {
            val buffer = StringBuilder()
            var urlConnection: HttpURLConnection? = null
            var inputStream: InputStream
            var response: String? = null
            url = URL("http://whatismyip.akamai.com/")
            urlConnection = url.openConnection() as HttpURLConnection
            try {
                inputStream = BufferedInputStream(urlConnection!!.inputStream)
                val reader = BufferedReader(InputStreamReader(inputStream))

                var line = reader.readLine()
                while ( line != null) {
                    buffer.append(line)
                    line = reader.readLine()
                }
                response = buffer.toString()
            } finally {
                // Runs even when reading fails, releasing the connection before the outer catch.
                urlConnection!!.disconnect()
            }
            return response
        } catch (e: IOException) {
            // A failed lookup yields no address
        }
        return null

    }
}
