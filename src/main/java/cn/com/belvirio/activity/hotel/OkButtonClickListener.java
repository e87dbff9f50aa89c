/*
 * Runs a keyword search from the popup's OK button, records the keyword in the history store,
 * closes the popup and shows the keyword in the query bar.
 */
package cn.com.belvirio.activity.hotel;

import android.text.TextUtils;
import android.view.View;

import cn.com.belvirio.activity.hotel.db.HotelKeyDao;
import cn.com.belvirio.activity.hotel.model.BusinessAreaItem;

/**
 * OK按钮点击监听器
 */
class OkButtonClickListener implements View.OnClickListener {
    final HotelQuerySearchPopup owner;

    OkButtonClickListener(HotelQuerySearchPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String keyword = owner.searchEdit.getText().toString()
                .trim();
        // Empty or whitespace-only text does nothing and leaves the popup open.
        if (!TextUtils.isEmpty(keyword)) {
            // queryType 0 searches the keyword condition and 1 the nearby one; other values skip
            // the search but still save the keyword and close the popup.
            switch (owner.queryType) {
                case 0:
                    owner.resetHotelQuery();
                    owner.hotelQueryList.inputCondition.keyword = keyword;
                    owner.hotelQueryList.searchInput();
                    break;
                case 1:
                    owner.resetCityQuery();
                    owner.hotelQueryList.nearCondition.keyword = keyword;
                    owner.hotelQueryList.searchNear();
                    break;
            }

            HotelKeyDao dao = new HotelKeyDao(owner.context);
            if (!"".equals(keyword)) {
                // The keyword is saved as a BusinessAreaItem with an empty first value and a fixed
                // label; the history list reads these records back through queryAll.
                dao.insert(new BusinessAreaItem("", "不限商圈", keyword));
            }
            owner.dismiss();
            owner.hotelQueryList.queryContentView.setText(keyword);
        }
    }
}
