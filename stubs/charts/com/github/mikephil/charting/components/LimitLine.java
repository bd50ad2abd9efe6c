// Stand-in for MPAndroidChart's LimitLine: the type of a limit line an axis can hold (the managers declare one and add none).
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {
}
