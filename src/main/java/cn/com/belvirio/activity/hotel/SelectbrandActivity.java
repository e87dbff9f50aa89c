/*
 * Shows a fixed list of hotel brands and marks the one received as the "checkbrand" extra. The
 * options are built in initViews and handed to BrandAdapter with the current choice. Cancel and
 * confirm go through the title bar listeners. On destroy, the static list reference is dropped if
 * it belongs to this instance.
 */
package cn.com.belvirio.activity.hotel;

import android.os.Bundle;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.hotel.adapter.BrandAdapter;
import cn.com.belvirio.activity.hotel.order.pair.KeyValue;
import cn.com.belvirio.ui.CustomListView;

import java.util.ArrayList;

/**
 * 选择品牌
 */
public class SelectbrandActivity extends BaseActivity {
    /**
     * Static, so it refers to the list of the most recently created instance until that instance
     * is destroyed.
     */
    public static CustomListView brandList;
    BrandAdapter brandAdapter;
    /**
     * Both start as the received "checkbrand" value; the adapter is given currentBrand as the
     * entry to mark.
     */
    KeyValue initialBrand, currentBrand;
    ArrayList<KeyValue> brandOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TravelApplication.getInstance().addActivity(this);
        setContentView(R.layout.select_brand);
        initViews();
        this.getTitleBar().setTitleWithConfirmButton("选择品牌", new SelectBrandCancelListener(this), (new SelectBrandConfirmListener(this)));
    }

    private void initViews() {
        initialBrand = (KeyValue) this.getIntent().getSerializableExtra("checkbrand");
        currentBrand = initialBrand;
        // Assigned to the static field before the options are built; the adapter is attached at
        // the end of initViews.
        brandList = (CustomListView) findViewById(R.id.lv_brand);
        brandOptions = new ArrayList<KeyValue>();

        brandOptions = new ArrayList();
        // The first entry is the no-limit option. Each later entry pairs a numeric brand code with
        // its display name, and the list shows them in insertion order.
        this.brandOptions.add(new KeyValue("", "不限"));
        this.brandOptions.add(new KeyValue("10180", "汉庭酒店连锁"));
        this.brandOptions.add(new KeyValue("10053", "如家快捷酒店"));
        this.brandOptions.add(new KeyValue("10049", "莫泰168连锁旅店"));
        this.brandOptions.add(new KeyValue("10050", "锦江之星旅馆连锁"));
        this.brandOptions.add(new KeyValue("10024", "速8酒店连锁"));
        this.brandOptions.add(new KeyValue("10043", "格林豪泰酒店"));
        this.brandOptions.add(new KeyValue("10051", "欣燕都旅馆连锁"));
        this.brandOptions.add(new KeyValue("14000", "布丁酒店连锁"));
        this.brandOptions.add(new KeyValue("11000", "桔子酒店"));
        this.brandOptions.add(new KeyValue("12800", "宜必思酒店"));
        this.brandOptions.add(new KeyValue("11400", "星程酒店"));
        this.brandOptions.add(new KeyValue("10023", "丽兹卡尔顿 "));
        this.brandOptions.add(new KeyValue("10042", "凯宾斯基酒店连锁"));
        this.brandOptions.add(new KeyValue("10073", "希尔顿酒店"));
        this.brandOptions.add(new KeyValue("10074", "万豪酒店集团"));
        this.brandOptions.add(new KeyValue("10075", "香格里拉酒店集团"));
        this.brandOptions.add(new KeyValue("10076", "凯悦国际"));
        this.brandOptions.add(new KeyValue("10080", "首旅建国饭店管理公司"));
        this.brandOptions.add(new KeyValue("10054", "洲际酒店"));
        this.brandOptions.add(new KeyValue("10070", "马哥孛罗酒店集团"));

        // Unlike the price and star adapters, BrandAdapter takes the current choice before the
        // options list.
        brandAdapter = new BrandAdapter(this, currentBrand, brandOptions);
        brandList.setAdapter(brandAdapter);
    }

    @Override
    protected void onDestroy() {
        // Matches on the list's context instead of looking the view up, with a null guard. Only
        // the list this instance created is cleared, so a list set by a newer instance stays.
        if (brandList != null && brandList.getContext() == this) {
            brandList = null;
        }
        super.onDestroy();
    }

}
