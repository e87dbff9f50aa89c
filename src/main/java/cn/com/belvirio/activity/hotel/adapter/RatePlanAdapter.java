/*
 * Lists a hotel's rate plans as bookable rows. The constructor reorders the given plans through
 * sortPlans and limitPlans. getView then fills each row from the plan's fields, using small
 * helpers that turn codes into labels, show or hide tags, and grey the booking button for sold-out
 * plans. Several fields are numeric strings parsed during binding, so non-numeric values throw
 * NumberFormatException there.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class RatePlanAdapter extends BaseAdapter
{
    private Context context;
    private List<HotelRoomType> plans;
    /**
     * Working lists used once by sortPlans: the sold-out plans, the remaining plans, and the
     * capped copy that limitPlans may return.
     */
    List<HotelRoomType> availablePlans = new ArrayList<>();
    List<HotelRoomType> unavailablePlans = new ArrayList<>();
    List<HotelRoomType> displayPlans = new ArrayList<>();
    RatePlanViewHolder holder;

    private class RatePlanViewHolder
    {
        private TextView planName;
        private TextView allDayAssureView;
        private TextView payTypeView;
        private TextView roomAreaView;
        private TextView bedView;
        private TextView networkView;
        private TextView returnPriceView;
        private TextView vipPriceView;
        private TextView vipBrandPriceView;
        private TextView vipBrandTipView;
        private TextView memberPriceView;
        private LinearLayout bookingLayout;
        private Drawable bookingBackground;
    }


    public RatePlanAdapter(Context context, List<HotelRoomType> data)
    {
        this.context = context;
        // sortPlans clears and refills the list passed in, so the caller's data is reordered in
        // place. plans may then be that list or the separate displayPlans copy.
        plans = sortPlans(data);

    }

    @Override
    public int getCount()
    {
        return plans.size();
    }

    @Override
    public Object getItem(int position)
    {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.item_hotel_rate_plan, null);

            holder = new RatePlanViewHolder();
            holder.planName = (TextView) view.findViewById(R.id.tv_rate_plan_name);
            holder.allDayAssureView = (TextView) view.findViewById(R.id.tv_is_all_day_assure);
            holder.payTypeView = (TextView) view.findViewById(R.id.tv_payType_302000);
            holder.roomAreaView = (TextView) view.findViewById(R.id.tv_room_area);
            holder.bedView = (TextView) view.findViewById(R.id.tv_bed);
            holder.networkView = (TextView) view.findViewById(R.id.tv_network);
            holder.returnPriceView = (TextView) view.findViewById(R.id.tv_room_avg_return_price);
            holder.vipPriceView = (TextView) view.findViewById(R.id.tv_vipPrice);
            holder.vipBrandPriceView = (TextView) view.findViewById(R.id.tv_vip_brand_price);
            holder.vipBrandTipView = (TextView) view.findViewById(R.id.tv_vipbrand_tip);
            holder.memberPriceView = (TextView) view.findViewById(R.id.tv_member_price);
            holder.bookingLayout = (LinearLayout) view.findViewById(R.id.layout_booking);
            // The layout's own background is saved once at inflate time. A recycled row that was
            // greyed for a sold-out plan can then be restored when it shows an available one.
            holder.bookingBackground = holder.bookingLayout.getBackground();
            view.setTag(holder);
        } else
        {
            holder = (RatePlanViewHolder) view.getTag();
        }
        
        holder.planName.setText(plans.get(position).ratePlanName);
        showAllDayAssure(plans.get(position).isAllDayAssure, holder.allDayAssureView);
        showPaymentTag(plans.get(position).payType, holder.payTypeView);
        holder.roomAreaView.setText(plans.get(position).roomArea + "平米");
        holder.bedView.setText(bedTypeName(plans.get(position).bed));
        holder.networkView.setText(networkName(plans.get(position).networkType));
        holder.returnPriceView.setText(returnPriceText(plans.get(position).roomAvgReturnPrice));
        showVipPrice(plans.get(position).vipPrice, holder.vipPriceView);
        showVipBrand(plans.get(position).vipBrandPrice, holder.vipBrandPriceView, holder.vipBrandTipView);

        // For the pay type that showPaymentTag checks, the member price is displayed as received.
        // For any other type it is parsed as a double and passed through NetworkUtils.formatMoney,
        // so it must then be numeric.
        if ("302000".equals(plans.get(position).payType))
        {
            holder.memberPriceView.setText(plans.get(position).memberPrice);
        } else
        {
            holder.memberPriceView.setText(NetworkUtils.formatMoney(Double.parseDouble(plans.get(position).memberPrice)) + "");
        }

        if (isSoldOut(plans.get(position).roomState))
        {
            holder.bookingLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_gray_btn_selector));
        } else
        {
            holder.bookingLayout.setBackgroundDrawable(holder.bookingBackground);
        }
        return view;
    }

    /**
     * Maps "1", "2" and "3" to bed labels and returns any other number unchanged, so "5" stays
     * "5"; a non-numeric value throws NumberFormatException.
     */
    private String bedTypeName(String bedType)
    {
        switch (Integer.parseInt(bedType))
        {
            case 1:
                bedType = "大床";
                break;
            case 2:
                bedType = "双床";
                break;
            case 3:
                bedType = "大/双";
                break;
        }

        return bedType;
    }

    private String networkName(String network)
    {
        // An empty string is treated as 0 and so reads "无宽带". Values 1 to 3 map to the other
        // labels, and any other number is returned as given.
        switch ("".equals(network) ? 0 : Integer.parseInt(network))
        {
            case 0:
                network = "无宽带";
                break;
            case 1:
                network = "免费宽带";
                break;
            case 2:
                network = "收费宽带";
                break;
            case 3:
                network = "免费wifi";
                break;
        }
        return network;
    }

    private String returnPriceText(String returnPrice)
    {
        // Empty and "0" give an empty label; anything else is prefixed, so "35" becomes "可返￥35".
        return !returnPrice.equals("") && !returnPrice.equals("0") ? ("可返￥" + returnPrice) : "";
    }

    /**
     * The tag is visible only for exactly "1"; otherwise it is set to GONE so it takes no space in
     * the row.
     */
    private void showAllDayAssure(String isAllDayAssure, View view)
    {
        if (isAllDayAssure.equals("1"))
        {
            view.setVisibility(View.VISIBLE);
        } else
        {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same pay-type code as getView's member-price branch.
     */
    private void showPaymentTag(String payType, View view)
    {
        if (payType.equals("302000"))
        {
            view.setVisibility(View.VISIBLE);
        } else
        {
            view.setVisibility(View.GONE);
        }
    }

    private void showVipPrice(String vipPrice, View view)
    {
        if (vipPrice.equals("1"))
        {
            view.setVisibility(View.VISIBLE);
        } else
        {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The brand price and its tip are shown or hidden together on the same "1" flag.
     */
    private void showVipBrand(String vipBrand, View brandPriceView, View brandTipView)
    {
        if (vipBrand.equals("1"))
        {
            brandPriceView.setVisibility(View.VISIBLE);
            brandTipView.setVisibility(View.VISIBLE);
        } else
        {
            brandPriceView.setVisibility(View.GONE);
            brandTipView.setVisibility(View.GONE);
        }
    }

    /**
     * A roomState of "0" counts as sold out here and in sortPlans; every other value counts as
     * available.
     */
    private boolean isSoldOut(String status)
    {
        return status.equals("0");
    }

    /**
     * Splits plans into those with roomState "0" and the rest, keeping input order within each
     * group. It then rebuilds the list with the "0" group first, so [A(1), B(0), C(2)] becomes [B,
     * A, C].
     */
    private List<HotelRoomType> sortPlans(List<HotelRoomType> plans)
    {
        for (HotelRoomType plan : plans)
        {
            if (plan.roomState.equals("0"))
            {
                unavailablePlans.add(plan);
            } else
            {
                availablePlans.add(plan);
            }
        }
        plans.clear();
        if (unavailablePlans != null)
        {
            for (HotelRoomType plan : unavailablePlans)
            {
                plans.add(plan);
            }
        }

        if (availablePlans != null)
        {
            for (HotelRoomType plan : availablePlans)
            {
                plans.add(plan);
            }
        }
        return limitPlans(plans);
    }

    // Keeps at most the first six plans
    private List<HotelRoomType> limitPlans(List<HotelRoomType> plans)
    {
        // A longer list yields a new list of its first six. For example, 4 sold-out and 5
        // available plans show the 4 sold-out plans, then the first 2 available ones. Six or fewer
        // returns the list itself.
        if (plans.size() > 6)
        {
            for (int i = 0; i < 6; ++i)
            {
                displayPlans.add(plans.get(i));
            }
            return displayPlans;
        } else
        {
            return plans;
        }
    }

}
