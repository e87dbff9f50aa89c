/*
 * One-shot layout listener for a ViewFlow. On a global layout pass it unregisters
 * viewFlow.globalLayoutListener from the tree observer and applies initialSelection through
 * setSelection, so the selection waits until layout has run.
 */
package cn.com.belvirio.ui;

import android.view.ViewTreeObserver;

class InitialSelectionLayoutListener   implements ViewTreeObserver.OnGlobalLayoutListener {
    final ViewFlow viewFlow;

    InitialSelectionLayoutListener(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
    }

    public void onGlobalLayout() {
        ViewTreeObserver observer = this.viewFlow.getViewTreeObserver();
        observer.removeGlobalOnLayoutListener(this.viewFlow.globalLayoutListener);
        this.viewFlow.setSelection(this.viewFlow.initialSelection);
    }
}
