/*
 * Wraps one MPAndroidChart LineChart. The constructor reads its axes and applies fixed styling.
 * showLineChart then turns numeric strings into entries and replaces the chart data with a single
 * linear series, whose x labels come from a parallel date list. addLine and createDataSet append
 * more series to that LineData, splitting a list at null gaps into separate segments, so
 * showLineChart must run first so the chart holds LineData to add to. The two visibility methods
 * switch every series at once, and setMarkerView hands the current x-axis formatter to a marker so
 * its date text matches the axis labels.
 */
package com.vellemex.Manager

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ViewPortHandler

class LineChartManagerForUs(private val lineChart: LineChart) {
    private var legend: Legend? = null
    private var rightYAxis: YAxis
    private var leftYAxis: YAxis
    private var xAxis: XAxis
    private var limitLine: LimitLine? = null

    /**
     * The axis properties are non-null, so they are read here before initChart runs; initChart
     * reads the same axis objects again.
     */
    init {
        leftYAxis = lineChart.axisLeft
        rightYAxis = lineChart.axisRight
        xAxis = lineChart.xAxis
        initChart(lineChart)
    }

    /**
     * 初始化图表
     */
    private fun initChart(lineChart: LineChart) {
        /***图表设置***/
        //是否展示网格线
        lineChart.setDrawGridBackground(false)
        //背景色
        lineChart.setBackgroundColor(Color.WHITE)
        //是否显示边界
        lineChart.setDrawBorders(false)
        //双击缩放
        lineChart.setDoubleTapToZoomEnabled(false)


        // Both axes animate over 500 ms when the chart first draws.
        lineChart.animateY(500)
        lineChart.animateX(500)

        /***图表设置 END***/
        //设置描述
        val description = Description()
        // Disabling the description removes the default description label from the chart.
        description.isEnabled = false
        lineChart.description = description

        //X,Y轴的设置
        xAxis = lineChart.xAxis
        leftYAxis = lineChart.axisLeft
        rightYAxis = lineChart.axisRight

        // Only the left Y axis is drawn, since the right one is disabled below; its grid setting
        // and minimum have no visible effect.
        xAxis.setDrawGridLines(true)
        //不显示右边的Y轴
        rightYAxis.setDrawGridLines(false)
        leftYAxis.setDrawGridLines(true)
        rightYAxis.setEnabled(false)

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        // 325 degrees is 35 degrees short of a full turn, so the date labels are drawn slanted.
        xAxis.setLabelRotationAngle(325f)
        // Granularity 1 puts labels only on whole x values, which match the integer indexes used
        // as entry x; a fractional x such as 2.5 would otherwise truncate to 2 in the formatter
        // and repeat a date.
        xAxis.setGranularity(1f)

        //设置坐标轴之间的距离，不能为负值
        lineChart.setExtraOffsets(5f, 0f, 30f, 0f)


        //设置y 轴的最小值
        leftYAxis.setAxisMinimum(1f)
        rightYAxis.setAxisMinimum(0f)

        /*********底部菜单栏 */
        //设置底部菜单的相关属性
        legend = lineChart.legend
        // The legend is styled but then disabled at the end, so these settings only show if it is
        // enabled again.
        if (legend != null) {
            legend!!.setForm(Legend.LegendForm.LINE)
        } //设置样式
        if (legend != null) {
            legend!!.setTextSize(10f)
        } //字体
        if (legend != null) {
            legend!!.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        } //显示位置
        if (legend != null) {
            legend!!.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
        }
        if (legend != null) {
            legend!!.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        }
        if (legend != null) {
            legend!!.setDrawInside(false)
        }
        if (legend != null) {
            legend!!.setEnabled(false)
        }
    }

    /**
     * 初始化折线（集合）
     */
    private fun initLineDataSet(
        lineDataSet: LineDataSet,
        color: Int,
        mode: LineDataSet.Mode?

    ) {
        // Value labels are off here, so the IValueFormatter set in showLineChart only shows if
        // drawValues is turned back on.
        lineDataSet.color = color
        lineDataSet.setCircleColor(color)
        lineDataSet.lineWidth = 1f
        lineDataSet.circleRadius = 3f
        lineDataSet.setDrawCircles(true)
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.valueTextSize = 10f
        lineDataSet.setDrawFilled(false)
        lineDataSet.formLineWidth = 1f
        lineDataSet.formSize = 15f

        // A null mode falls back to cubic Bezier; the callers shown all pass LINEAR.
        if (mode == null) {
            lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        } else {
            lineDataSet.mode = mode
        }
    }

    /**
     * 设置折线图的填充色
     */
    fun setChartFillDrawable(drawable: Drawable?) {
        // Only the first data set is changed; with no data or no data sets nothing happens.
        if (lineChart.data != null && lineChart.data.dataSetCount > 0) {
            val lineDataSet = lineChart.data.getDataSetByIndex(0) as LineDataSet
            lineDataSet.setDrawFilled(false)
            lineDataSet.fillDrawable = drawable
            lineChart.invalidate()
        }
    }

    /**
     * 展示曲线
     */
    fun showLineChart(
        dataList: ArrayList<String?>?,
        dateList: ArrayList<String?>?,
        name: String?,
        color: Int
    ) {

        // Each x is the entry's index in dataList, and null items are skipped without shifting
        // later indexes; for example ["3", null, "5"] gives (0,3) and (2,5), joined by one line. A
        // null dataList or a non-numeric string throws.
        val entries: MutableList<Entry> = ArrayList()

        for (i in dataList!!.indices) {
            if (dataList[i] != null) {
                val value = dataList[i]!!.toFloat()

                entries.add(Entry(i.toFloat(), value))
            }
        }
        // Asks for about 14 x labels without forcing the exact count.
        xAxis.setLabelCount(14,false); //设置x轴显示的个数及间隔
        xAxis.setDrawAxisLine(false)

        xAxis.setValueFormatter(object : IAxisValueFormatter {


            // Maps x back to a date: 3.0 gives index 3 and so dateList[3]. A null item, an index
            // past the end, a negative index or a null dateList all end up as an empty label, the
            // last two through the catch.
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                val i = value.toInt()
                try {
                    return if (i < dateList!!.count()) dateList[i] ?: "" else ""
                } catch (ex: Exception) {
                    return ""
                }
            }
        })

        //设置Y轴的样式
        //左侧的Y轴
        leftYAxis.setLabelCount(6)
        //设置Y轴是否展示0值以及线的颜色
        leftYAxis.setDrawZeroLine(false)
        leftYAxis.setZeroLineColor(Color.GRAY)
        leftYAxis.setZeroLineWidth(1f)
        leftYAxis.setAxisLineWidth(1f)
        leftYAxis.setAxisLineColor(Color.GRAY)
        leftYAxis.setValueFormatter(object : IAxisValueFormatter {


            // toInt truncates toward zero, so a tick at 2.75 is labelled "2".
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                val pvalue = value.toInt()

                return pvalue.toString()
            }
        })

        // A fresh LineData replaces everything the chart held, including series added earlier by
        // addLine.
        val lineDataSet: LineDataSet = LineDataSet(entries, name)
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR)
        lineDataSet.valueFormatter = (object : IValueFormatter {

            override fun getFormattedValue(
                value: Float,
                entry: Entry?,
                dataSetIndex: Int,
                viewPortHandler: ViewPortHandler?
            ): String {
                val pvalue = value.toInt()
                return pvalue.toString()
            }


        })


        val dataSets: MutableList<ILineDataSet> = ArrayList()
        dataSets.add(lineDataSet)
        val lineData = LineData(*dataSets.toTypedArray())
        lineChart.data = lineData


    }


    /**
     * dateList is not used; the whole list is scanned from index 0, and a null name throws.
     */
    fun addLine(dataList: ArrayList<String?>?,dateList: ArrayList<String?>?, name: String?, color: Int) {
        createDataSet(dataList, 0, color, name!!)
    }

    /**
     * Collects entries from index until a null that is followed by a value, then recurses from
     * that value and stops. With ["1","2",null,"4","5"], the recursive call adds (3,4),(4,5)
     * first, then this call adds (0,1),(1,2). Runs of nulls are skipped until the last one, and x
     * keeps the absolute index so segments line up with the date labels. Each gap adds one
     * recursion level.
     */
    fun createDataSet(data: ArrayList<String?>?,  	index:Int,color: Int,    name: String) {
        var  entries= java.util.ArrayList<Entry>()
        for (i in index until data!!.size) {
            if (data[i] != null) {
                val  value=data[i]!!.toFloat()
                entries.add(Entry(i.toFloat(),value))
            } else if (i + 1 < data.size && data[i + 1] != null) {
                //空值之后的数据另起一条折线
                createDataSet(data, i + 1, color, name)
                break
            }
        }
        // A segment with no entries adds no data set.
        if (entries.size > 0) {
            var  lineDataSet: LineDataSet = LineDataSet(entries, name)
            initLineDataSet(lineDataSet,color,LineDataSet.Mode.LINEAR)
            //将这组LineDataSet添加到LineData对象中
            lineChart.getLineData().addDataSet(lineDataSet)
            lineChart.notifyDataSetChanged() //数据改变后需要执行此方法
            lineChart.invalidate() //执行无效规则，以使图表刷新绘图
        }
    }

    /**
     * Every branch hides its set, so all series are hidden. Highlights are cleared so no marker
     * remains on a hidden point. The chart must already hold data.
     */
    fun SetVisibilityGone() {
        val lineData = lineChart.data //获取linechartData数据
        val lineDatalist: MutableList<ILineDataSet> = lineData.dataSets //获取数据所有类集合
        for (i in lineDatalist.indices) {//循环所有数据集合
            if (i != 0) {
                lineChart.highlightValue(null)
                val set = lineDatalist[i] //获取到所有的数据
                //得到各个折线
                set.isVisible = false
            } else if (i == 0) {//这里根据需求看你要隐藏第一个或者第几个
                lineChart.highlightValue(null)
                val set = lineDatalist[i] //获取到所有的数据
                //得到各个折线
                set.isVisible = false
            }
        }
        lineChart.notifyDataSetChanged() //数据改变后需要执行此方法
        lineChart.invalidate() //执行无效规则，以使图表刷新绘图
    }

    /**
     * Makes every series visible again, clearing highlights the same way; the chart must already
     * hold data.
     */
    fun SetVisibility() {
        val lineData = lineChart.data //获取linechartData数据
        val lineDatalist: MutableList<ILineDataSet> = lineData.dataSets //获取数据所有类集合
        for (i in lineDatalist.indices) {//循环所有数据集合
            if (i != 0) {//这里根据需求看你要显示第一个或者第几个
                lineChart.highlightValue(null)
                val set = lineDatalist[i] //获取到所有的数据
                //得到各个折线
                set.isVisible = true
            } else if (i == 0) {//这里根据需求看你要显示第一个或者第几个
                lineChart.highlightValue(null)
                val set = lineDatalist[i] //获取到所有的数据
                //得到各个折线
                set.isVisible = true
            }
        }
        lineChart.notifyDataSetChanged() //数据改变后需要执行此方法
        lineChart.invalidate() //执行无效规则，以使图表刷新绘图
    }
    /**
     * The marker captures whatever x-axis formatter is set at call time, so calling this after
     * showLineChart gives it the date formatter.
     */
    fun setMarkerView(context: Context?, category: String?) {
        val xAxisValueFormatter: IAxisValueFormatter = xAxis.valueFormatter
        val markerView = LineChartMarkViewForUs(context, category, xAxisValueFormatter)
        markerView.setChartView(lineChart)
        lineChart.setMarker(markerView)
        lineChart.notifyDataSetChanged() //数据改变后需要执行此方法
        lineChart.invalidate() //执行无效规则，以使图表刷新绘图
    }


}
