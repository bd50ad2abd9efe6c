// Stand-in for achartengine's PointStyle: the shape a series' points are drawn with.
package org.achartengine.chart;

public enum PointStyle { CIRCLE }
