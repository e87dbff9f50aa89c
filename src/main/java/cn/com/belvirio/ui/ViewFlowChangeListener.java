/*
 * Adds scroll offset and flow switch callbacks to ViewFlow's ViewFlowListener.
 */
package cn.com.belvirio.ui;

public interface ViewFlowChangeListener extends ViewFlow.ViewFlowListener {
	void onScrolled(int horizontalOffset, int verticalOffset, int oldHorizontalOffset, int oldVerticalOffset);
	void onFlowSwitched(ViewFlow proxy);
}
