/*
 * Gives Gson the full generic type, a nullable list of Team, for reading JSON arrays.
 */
package com.vellemex.Fragment

import com.google.gson.reflect.TypeToken
import com.vellemex.JsonArray.Team

class TeamListTypeToken :  TypeToken<List<Team>?>(){}
