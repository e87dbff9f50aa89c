/*
 * Selection handler for the passenger-type picker on the add-passenger screen. It dismisses both
 * the system keyboard and the custom keyboard, maps the picked index to a label, and then switches
 * the activity between its adult and child form sections while recording the matching type code.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;
import cn.com.belvirio.ui.CustomDrowView;
import cn.com.belvirio.utils.NetworkUtils;

class PassengerAgeSelectListener implements CustomDrowView.OnIndexSelectedListener {
    final AddPassengerInfoActivity activity;

    PassengerAgeSelectListener(AddPassengerInfoActivity addPassengerInfoActivity) {
        this.activity = addPassengerInfoActivity;
    }

    @Override
    public void onIndexSelected(int index) {
        NetworkUtils.hideKeyboard(this.activity);
        // The custom keyboard may not exist yet; when it does exist, keyboardState is reset to 0
        // along with hiding it.
        if (this.activity.keyboard != null) {
            this.activity.keyboard.hide();
            this.activity.keyboardState = 0;
        }
        if (this.activity.passenger != null) {
            // An existing passenger whose type is the child code looks up the index in the child
            // name list, and every other case uses the adult list, so the index must be valid for
            // whichever list is chosen here.
            if (this.activity.passenger.type.equals("0002300002")) {
                this.activity.adultLabel = this.activity.getChildTypeNames()[index];
            } else {
                this.activity.adultLabel = this.activity.getAdultTypeNames()[index];
            }
        } else {
            this.activity.adultLabel = this.activity.getAdultTypeNames()[index];
        }
        if (this.activity.adultLabel.equals("成人（12周岁以上）")) {
            this.activity.passengerType = "0002300001";
            this.activity.adultLayout.setVisibility(View.VISIBLE);
            this.activity.childLayout.setVisibility(View.GONE);
            return;
        }
        // Any label other than the adult one is treated as child: the type view's text is forced
        // to the child label, and the child section replaces the adult one.
        this.activity.personTypeView.getContentView().setText("儿童（2-12周岁）");
        this.activity.passengerType = "0002300002";
        this.activity.childLayout.setVisibility(View.VISIBLE);
        this.activity.adultLayout.setVisibility(View.GONE);
    }
}
