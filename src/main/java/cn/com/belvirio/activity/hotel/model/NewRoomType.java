package cn.com.belvirio.activity.hotel.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 房型对应的实体
 */
public class NewRoomType {
	public String roomChnName= "";// 房型名
	public String memberPrice = "";// 会员价
	public String cashBack = "";// 返现金额
	public List<HotelRoomType> ratePlans = new ArrayList<HotelRoomType>();
	
	@Override
	public String toString() {
		return "NewRoomType [roomChnName=" + roomChnName + ", memberPrice=" + memberPrice + ", cashBack=" + cashBack
				+ ", ratePlans=" + ratePlans + "]";
	}
	
	/**
	 * Takes raw objects and casts each one to HotelRoomType, so any other element type throws
	 * ClassCastException.
	 */
	public static class PriceComparator implements  Comparator {
		/**
		 * 按价格升序比较，价格为空的排在前面
		 */
		@Override
		public int compare(Object o1, Object o2) {
			return compareByPrice((HotelRoomType) o1, (HotelRoomType) o2);
		}
		/**
		 * Prices are parsed with Double.valueOf, so a non-numeric price throws
		 * NumberFormatException. With "120" against "99.5" the result is 1. A null price on room1
		 * gives -1, or 0 when room2's price is also null.
		 */
		public int compareByPrice(HotelRoomType room1, HotelRoomType room2) {
			int result = -1;
			if (room1.memberPrice != null){
				double mPrice1 = Double.valueOf(room1.memberPrice);
				if (room2.memberPrice == null){
					result =  1;
				}else 
					 {
					double mPrice2 = Double.valueOf(room2.memberPrice);
					if (mPrice1 < mPrice2) {
						result =  -1;
					}else if (mPrice1 > mPrice2) {
						result =  1;
					}else {
						result =  0;
					}
				}
			}else {
				result =  room2.memberPrice == null ? 0 : -1;
			}
			return  result;
		}
	}
}
