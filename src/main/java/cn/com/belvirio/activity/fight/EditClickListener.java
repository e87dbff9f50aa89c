package cn.com.belvirio.activity.fight;

import android.view.View;

/**
 * Switches the card list in and out of edit mode, where cards can be deleted.
 */
class EditClickListener implements View.OnClickListener {
    final ChooseXinYongCardActivity activity;

    EditClickListener(ChooseXinYongCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter2 != null && activity.adapter2.getCount() > 0) {
            activity.adapter2.setEditMode(!activity.adapter2.isEditMode());
            ChooseXinYongCardActivity.editButton.setText(activity.adapter2.isEditMode() ? "完成" : "编辑");
        }
    }
}
