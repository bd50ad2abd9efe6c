/*
 * Wraps an MPAndroidChart LineChart: the constructor styles the axes, legend and animation once,
 * and callers then plot series of numeric strings by index. showLineChart replaces the chart data
 * with one series and installs an x-axis formatter that turns indices into date labels. addLine
 * and createDataSet append more series to that same LineData, splitting them at null gaps, so
 * showLineChart must run first. setMarkerView reuses the current x-axis formatter, and the two
 * visibility methods show or hide every series at once.
 */
package com.vellemex.Manager

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment
import com.github.mikephil.charting.components.Legend.LegendOrientation
import com.github.mikephil.charting.components.Legend.LegendVerticalAlignment
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.LineDataSet.Mode
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ViewPortHandler

class LineChartManager(private val lineChart: LineChart) {
    /**
     * Cached axis handles, assigned in init and again in initChart; the methods dereference them
     * with !!, so they must be set before any other call.
     */
    private var xAxis: XAxis? = null
    private var leftYAxis: YAxis? = null
    private var rightYAxis: YAxis? = null
    private var legend: Legend? = null
    private var limitLine: LimitLine? = null

    /**
     * 初始曲线
     *
     * @param lineChart
     */
    private fun initChart(lineChart: LineChart) {
        /***图表设置 */
// 是否展示网格线
        lineChart.setDrawGridBackground(false)
        lineChart.setBackgroundColor(Color.WHITE)
        lineChart.setDrawBorders(false)
        lineChart.setDoubleTapToZoomEnabled(false)
        lineChart.animateY(500)
        lineChart.animateX(500)
        // 不显示数据描述
        val description = Description()
        description.isEnabled = false
        lineChart.description = description
        xAxis = lineChart.xAxis
        leftYAxis = lineChart.axisLeft
        rightYAxis = lineChart.axisRight
        // Vertical grid lines come from the x axis and horizontal ones from the left axis; the
        // right axis is turned off entirely.
        xAxis!!.setDrawGridLines(true)
        rightYAxis!!.setDrawGridLines(false)
        leftYAxis!!.setDrawGridLines(true)
        rightYAxis!!.isEnabled = false
        // 设置轴显示的位置
        xAxis!!.position = XAxisPosition.BOTTOM
        // 325 degrees is the same as -35, so the x labels are drawn tilted.
        xAxis!!.labelRotationAngle = 325f
        // X轴间隔1
        xAxis!!.granularity = 1f
        // Extra offsets are left, top, right and bottom, so only the left (5) and right (30) edges
        // gain space.
        lineChart.setExtraOffsets(5f, 0f, 30f, 0f)
        // The left axis starts at 1, so values below 1 fall outside the visible range.
        leftYAxis!!.axisMinimum = 1f
        rightYAxis!!.axisMinimum = 0f
        // 对图例进行配置
        legend = lineChart.legend
        // 设置图例的形状
        legend?.setForm(Legend.LegendForm.LINE)
        // 设置图例的大小
        legend?.setTextSize(10f)
        // 设置图例垂直的位置
        legend?.setVerticalAlignment(LegendVerticalAlignment.BOTTOM)
        // 设置图例的位置
        legend?.setHorizontalAlignment(LegendHorizontalAlignment.LEFT)
        legend?.setOrientation(LegendOrientation.HORIZONTAL)
        legend?.setDrawInside(false)
        // The legend is styled above but disabled here, so none of that styling shows unless it is
        // enabled again.
        legend?.setEnabled(false)
    }

    /**
     * 初始化曲线(一条曲线中的样式)
     *
     * @param lineDataSet
     * @param color
     */
    private fun initLineDataSet(lineDataSet: LineDataSet, color: Int, mode: Mode?) {
        lineDataSet.color = color
        lineDataSet.setCircleColor(color)
        lineDataSet.lineWidth = 1f
        lineDataSet.circleRadius = 3f
        lineDataSet.setDrawCircles(true)
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setValueTextSize(10f)
        lineDataSet.setDrawFilled(false)
        lineDataSet.formLineWidth = 1f
        lineDataSet.formSize = 15f
        // A null mode falls back to cubic Bezier; every caller in this class passes LINEAR
        // instead.
        if (mode == null) {
            lineDataSet.mode = Mode.CUBIC_BEZIER
        } else {
            lineDataSet.mode = mode
        }
    }

    fun setChartFillDrawable(drawable: Drawable?) {
        // Does nothing when there is no data or no data sets; otherwise it changes only the first
        // series, and the cast assumes that series is a LineDataSet.
        if (lineChart.data != null && lineChart.data.dataSetCount > 0) {
            val lineDataSet = lineChart.data.getDataSetByIndex(0) as LineDataSet
            lineDataSet.setDrawFilled(false)
            // Filling is turned off just above, so the drawable is stored but not drawn until
            // filling is enabled.
            lineDataSet.fillDrawable = drawable
            lineChart.invalidate()
        }
    }

    /**
     * 展示曲线
     *
     * @param dataList 数据集合
     * @param name     曲线名称
     * @param color    曲线颜色
     */
    fun showLineChart(dataList: ArrayList<String?>?, datelist: ArrayList<String?>?, name: String?, color: Int) {
        val entries = ArrayList<Entry>()
        // A null list throws at this point.
        val length = dataList!!.size

        for (i in 0 until length) {
            if (dataList.get(i) != null) {
                // The x value is the list index, so nulls leave gaps in x that this single series
                // bridges with a straight line; for example ["3", null, "5"] gives (0,3) and
                // (2,5). Text that is not a number throws in toFloat.
                entries.add(Entry(i.toFloat(), dataList.get(i)!!.toFloat()))
            }
        }

        // Asks for up to 14 labels without forcing exactly 14.
        xAxis!!.setLabelCount(14, false)
        xAxis!!.setDrawAxisLine(false)
        xAxis!!.setValueFormatter(object : IAxisValueFormatter {
            // Keeps a reference to the caller's list itself, so later edits to that list change
            // the labels.
            val values = datelist
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                var s:String = ""
                // Truncates the axis value to an index, so 2.7 reads label 2; an index past the
                // end, or a negative one that makes the lookup throw, yields an empty label.
                val floatToInt = value.toInt()
                try {
                    if (floatToInt < values!!.size) {
                        s = values[floatToInt] ?: ""
                    }
                }catch (e:Exception){}
                return s
            }
        })
        leftYAxis!!.setLabelCount(6)
        leftYAxis!!.setDrawZeroLine(false)
        leftYAxis!!.setZeroLineColor(Color.GRAY)
        leftYAxis!!.setZeroLineWidth(1f)
        leftYAxis!!.setAxisLineWidth(1f)
        leftYAxis!!.setAxisLineColor(Color.GRAY)
        leftYAxis!!.setValueFormatter(object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                // Left-axis labels are truncated integers, so 4.8 shows as "4".
                return java.lang.String.valueOf(value.toInt())
            }
        })
        val lineDataSet = LineDataSet(entries, name)
        initLineDataSet(lineDataSet, color, Mode.LINEAR)
        lineDataSet.setValueFormatter(object : IValueFormatter {

            override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                return value.toInt().toString()
            }
        })

        val dataSets = arrayOf<ILineDataSet>(lineDataSet)

        val data = LineData(*dataSets)
        // Setting new data discards any series added earlier through addLine.
        lineChart.data = data
    }

    //绘制多条曲线
    fun addLine(dataList: ArrayList<String?>?, datelist: ArrayList<String?>?, name: String?, color: Int) {
        // Always starts at index 0 and ignores datelist; a null name throws.
        createDataSet(dataList, 0, color, name!!)
    }

    /**
     * @param startIndex 取值
     */
    fun createDataSet(data: ArrayList<String?>?, startIndex: Int, color: Int, name: String) {
        val temp = ArrayList<Entry>()
        val length = data!!.size
        // Trace for ["1","2",null,"4","5"]: indices 0 and 1 are collected, the null at 2 sees a
        // value at 3, so the method recurses from 3 and adds that series first, and the outer call
        // then adds (0,1),(1,2). Later segments are therefore added before earlier ones, and a run
        // of nulls only recurses at its last null.
        for (i in startIndex until length) {
            if (data[i] != null) {
                temp.add(Entry(i.toFloat(), data[i]!!.toFloat()))
            } else {
                // 空值处断开，从下一个有效值开始新的曲线
                if (i + 1 < data.size) {
                    if (data[i + 1] != null) {
                        createDataSet(data, i + 1, color, name)
                        // Stops this pass so that the recursive call alone handles the rest of the
                        // list.
                        break
                    }
                }
            }
        }
        if (temp.size > 0) {
            val lineDataSet = LineDataSet(temp, name)
            initLineDataSet(lineDataSet, color, Mode.LINEAR)
            // lineData must already exist, for example from showLineChart; otherwise addDataSet
            // throws.
            val lineData = lineChart.lineData
            lineData.addDataSet(lineDataSet)
            lineChart.notifyDataSetChanged()
            lineChart.invalidate()
        }
    }

    /**
     * 设置点击数据点时显示的标记视图
     */
    fun setMarkerView(context: Context?) {
        // Passes the formatter the x axis has now, so a formatter installed later by showLineChart
        // is not seen by this marker.
        val markView = LineChartMarkView(
                context,
                xAxis!!.valueFormatter
        )
        markView.chartView = lineChart
        lineChart.marker = markView
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
    }

    /**
     * Hides every series, index 0 included, and clears any highlight; it throws if the chart has
     * no data.
     */
    fun SetVisibilityGone() {

        val lineData = lineChart.data
        val dataSets = lineData.dataSets
        for (i in dataSets.indices) {
            if (i != 0) {
                lineChart.highlightValue(null)
                val iLineDataSet = dataSets[i]
                iLineDataSet.isVisible = false
            } else if (i == 0) {
                lineChart.highlightValue(null)
                val iLineDataSet = dataSets[i]
                iLineDataSet.isVisible = false
            }
        }
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
    }

    /**
     * The reverse of SetVisibilityGone: it shows every series and clears any highlight, and it
     * also needs chart data to exist.
     */
    fun SetVisibility() {

        val lineData = lineChart.data
        val dataSets = lineData.dataSets
        for (i in dataSets.indices) {
            if (i != 0) {
                lineChart.highlightValue(null)
                val iLineDataSet = dataSets[i]
                iLineDataSet.isVisible = true
            } else if (i == 0) {
                lineChart.highlightValue(null)
                val iLineDataSet = dataSets[i]
                iLineDataSet.isVisible = true
            }
        }
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
    }

    /**
     * 初始化LineChart
     */
    init {
        // Kotlin runs field initializers and init blocks in textual order, so this block runs
        // after the fields are set to null, and these assignments stay in place for initChart and
        // later calls.
        leftYAxis = lineChart.axisLeft
        rightYAxis = lineChart.axisRight
        xAxis = lineChart.xAxis
        initChart(lineChart)
    }
}
