/*
 * Shows the member's available points and the bound phone number that a points-for-phone-credit
 * exchange will be sent to. The points come from the IntegralInfo passed in the memberPoint extra,
 * and the phone number comes from the inherited session.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.my12580.model.IntegralInfo;
import cn.com.belvirio.ui.TitleBar;

/**
 * 我的积分兑换话费
 */
public class MyIntegralforCalls extends BaseActivity {

    TextView phoneBindingText;
    TextView availableIntegralText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TravelApplication.getInstance().addActivity(this);
        setContentView(R.layout.myspace_integral_for_calls);
        initView();
    }

    private void initView() {
        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("积分兑换话费");
        Intent intent = getIntent();
        // The memberPoint extra must be present. integralInfo is dereferenced below without a null
        // check.
        IntegralInfo integralInfo = (IntegralInfo) intent
                .getSerializableExtra("memberPoint");
        phoneBindingText = (TextView) findViewById(R.id.tv_binding_phone);
        // The phone number is appended from session.memberPhone as is. If it is null, string
        // concatenation prints it as "null".
        phoneBindingText.setText("提示：兑换话费，将以短信形式将电子话费发送至绑定手机："
                + session.memberPhone);
        availableIntegralText = (TextView) findViewById(R.id.tv_available_integral);
        availableIntegralText.setText(integralInfo.availablePoints);
    }

}
