/*
 * Models one flight with a selected cabin and a list of offered cabins, renders it as a FLIGHT XML
 * element for booking, and supplies comparators for sorting result lists. The single cabin field
 * is what toFlightXml, equals, hashCode and the discount and price comparators read. The cabins
 * list decides whether a flight counts as having cabins or as priced in the comparators. Both
 * constructors create a CabinInfo, so cabin is non-null unless reassigned. copy and clone give a
 * shallow copy whose cabins list is a new ArrayList holding the same CabinInfo objects.
 */
package cn.com.belvirio.activity.fight.model;

import cn.com.belvirio.utils.LogUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;

public class FlightInfo implements Serializable, Cloneable {
	private static final String TAG = FlightInfo.class.getSimpleName();

	/**
	 * Creates an empty cabin up front because toFlightXml and equals dereference cabin without a
	 * null check.
	 */
	public FlightInfo() {
		cabin = new CabinInfo();
	}

	/**
	 * The price string goes through Double.parseDouble, so "680" becomes 680.0, and a null or
	 * non-numeric price throws before the object is returned.
	 */
	public FlightInfo(String carrier, String flightNo, String date, String price) {
		this.carrier = carrier;
		this.flightNumber = flightNo;
		this.depDate = date;

		cabin = new CabinInfo();
		cabin.price = Double.parseDouble(price);
	}

	/**
	 * Delegates to copy, which catches CloneNotSupportedException itself, so nothing is thrown
	 * from here and the cabins list is duplicated as copy does.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public String seatClass = "";// 舱位代码
	public String transferCode = "";// 转机代码
	public String shareFlightNo = "";// 共享航班号
	public String carrier = "";// 承运人
	public String flightNumber = "";// 实际航班号
	public String depDate = "";// 离开日期
	public String depTime = "";// 离开时间
	public String arrDate = "";// 到达日期
	public String arrTime = "";// 到达时间

	public String airlineCode;// 承运公司二字码
	public String dayOffset;// 时间差
	public String stopCount;// 航程经停数
	public int viaPort;// 经停次数
	/**
	 * Only the first element is written by toFlightXml; a null or empty array gives an empty TPM
	 * element.
	 */
	public String[] tpms;// 航班飞行的总里程

	public String planeStyle = "";// 机型
	public String depAirport = "";// 始发航站
	public String arrAirport = "";// 到达航站
	public String remark = "";// 说明
	public String baggage = "";// 行李额
	public String mealInfo;// 餐食信息

	public String fromCityCode = "";// 航班起飞城市
	public String toCityCode = "";// 航班到达城市
	/**
	 * Comparators read this list to decide whether a flight has cabins at all and whether any of
	 * its fares counts as a price.
	 */
	public ArrayList<CabinInfo> cabins;// 招待舱位信息集合

	public String priceTag = "";// 优惠信息

	public String rank = "";// 排序

	public String memo = "";// 质量保证
	public String outerTerminal = "";// 出发航站楼
	public String outerTerminalName = "";// 出发航站楼名称
	public String innerTerminal = "";// 到达航站楼
	public String innerTerminalName = "";// 到达航站楼名称
	public String elapseTime = "";// 飞行时间
	public String score = "";// 航班分数

	/**
	 * Selected cabin read by toFlightXml, equals, hashCode, PriceComparator and
	 * DurationComparator; the cabins list is not consulted for those values.
	 */
	public CabinInfo cabin;

	public String stopover = "";// 经停
	public String cabinLevel = "";// 舱等
	public String fareType = "";// 价格类型
	public String ticketLimit = "";// 客票限制
	public String refundRule = "";// 退票规则
	public String changeRule = "";// 改签规则
	public String sellerCode = "";// 代理商代码
	public String sellerName = "";// 代理商名称
	public String sellerNote = "";// 代理商备注

	/**
	 * 取字符串开头的两位数字，首位为0时只取第二位
	 * 
	 * @param offset
	 *            待解析的字符串
	 * @return
	 */
	private static double parseOffset(String offset) {
		StringBuffer sb = new StringBuffer(offset);
		// If the first character is '0' it is dropped and only the next character is kept;
		// otherwise the first two are kept. So "0530" gives 5.0 and "1230" gives 12.0. The input
		// needs at least two characters, and shorter or null input throws.
		if (String.valueOf(offset.subSequence(0, 1)).equals("0")) {
			sb.deleteCharAt(0);
			sb.delete(1, sb.length());
		} else {
			sb.delete(2, sb.length());
		}

		return Double.parseDouble(sb.toString());
	}

	/**
	 * 生成预定提交的航班
	 * 
	 * @param index
	 *            航班序号
	 * @return
	 */
	public String toFlightXml(int index) {
		// FLIGHTNO joins carrier and flight number with no separator, so carrier "CA" and number
		// "1234" give CA1234, while CARRIER repeats the carrier alone. The cabin's own XML is
		// appended last, so cabin must be non-null; index goes into SEQ as given.
		String xml = "<FLIGHT>" + "<SEQ>" + index + "</SEQ>" + "<CARRIER>" + carrier + "</CARRIER>" + "<FLIGHTNO>"
				+ carrier + flightNumber + "</FLIGHTNO>" + "<DEPDATE>" + depDate + "</DEPDATE>" + "<DEPTIME>" + depTime
				+ "</DEPTIME>" + "<ARRDATE>" + arrDate + "</ARRDATE>" + "<ARRTIME>" + arrTime + "</ARRTIME>"
				+ "<OUTTERMINAL>" + outerTerminal + "</OUTTERMINAL>" + "<OUTTERMINALCN>" + outerTerminalName
				+ "</OUTTERMINALCN>" + "<INTERMINAL>" + innerTerminal + "</INTERMINAL>" + "<INTERMINALCN>"
				+ innerTerminalName + "</INTERMINALCN>" + "<PLANESTYLE>" + planeStyle + "</PLANESTYLE>"
				+ "<FROMCITYCODE>" + fromCityCode + "</FROMCITYCODE >" + "<TOCITYCODE>" + toCityCode
				+ "</TOCITYCODE >" + "<DEPAIRPORT>" + depAirport + "</DEPAIRPORT>" + "<ARRAIRPORT>" + arrAirport
				+ "</ARRAIRPORT>" + "<VIAPORT>" + viaPort + "</VIAPORT>" + "<TPM>"
				+ ((tpms == null) ? "" : ((tpms.length > 0) ? tpms[0] : "")) + "</TPM>" + "<ELAPSETIME>" + elapseTime
				+ "</ELAPSETIME>" + cabin.toXml() + "</FLIGHT>";

		LogUtils.debug(TAG, xml);

		return xml;
	}

	/**
	 * 浅复制，舱位集合另行复制
	 * 
	 * @return
	 */
	public FlightInfo copy() {
		// super.clone copies every field, so strings, tpms and cabin are shared with the original
		// and only the cabins list is replaced below. result stays null if cloning fails, which
		// cannot happen while the class implements Cloneable.
		FlightInfo result = null;
		try {
			result = (FlightInfo) super.clone();
			// A new ArrayList with the same CabinInfo elements lets the copy add or remove cabins
			// without touching the original list, but edits to a shared CabinInfo show in both.
			if (this.cabins != null)
				result.cabins = (ArrayList<CabinInfo>) this.cabins.clone();

		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 依据离开时间进行排序算法 从小排到大
	 */
	public static class DepartureComparator implements Comparator {
		/**
		 * Casts both arguments, so any element that is not a FlightInfo throws ClassCastException
		 * during sorting.
		 */
		@Override
		public int compare(Object o1, Object o2) {
			return compareFlights((FlightInfo) o1, (FlightInfo) o2);
		}

		public int compareFlights(FlightInfo flightA, FlightInfo flightB) {
			// Starts at 1 because no later branch handles the case where only B is priced, which
			// must put A after B.
			int compare = 1;
			DecimalFormat dformat = new DecimalFormat("0.00");
			// Colons are removed and the times compared as numbers, so "08:30" becomes 830.0 and
			// "14:15" becomes 1415.0. Both times are parsed before pricing is checked, so an empty
			// or non-numeric depTime throws NumberFormatException even for unpriced flights.
			double arrTimetmps = Double.parseDouble(flightA.depTime.replaceAll(":", "").trim());
			double arrTimebTmps = Double.parseDouble(flightB.depTime.replaceAll(":", "").trim());
			boolean aHasPrice = false;
			boolean bHasPrice = false;
			// A flight counts as priced when, after its last cabin with a null fare, some cabin
			// has a fare other than "0" or empty. Fares ["500", null] give false and [null, "500"]
			// give true.
			if (flightA.cabins != null && 1 <= flightA.cabins.size()) {
				for (CabinInfo bean : flightA.cabins) {
					if (null == bean.fare) {
						aHasPrice = false;
						continue;
					}
					if (!"0".equals(bean.fare) && !"".equals(bean.fare)) {
						aHasPrice = true;
					}
				}
			}
			if (flightB.cabins != null && 1 <= flightB.cabins.size()) {
				for (CabinInfo bean : flightB.cabins) {
					if (null == bean.fare) {
						bHasPrice = false;
						continue;
					}
					if (!"0".equals(bean.fare) && !"".equals(bean.fare)) {
						bHasPrice = true;
					}
				}
			}
			// When both flights are priced, the earlier departure goes first. A priced flight goes
			// before an unpriced one. Two unpriced flights compare as equal.
			if (!aHasPrice && !bHasPrice) {
				compare = 0;
			}
			if (flightA.cabins != null && aHasPrice) {
				if (flightA.cabins.size() >= 1) {
					if (flightB.cabins != null && bHasPrice) {
						if (flightB.cabins.size() >= 1) {
							// Example: A at 830 and B at 1415 returns -1, so A sorts first; equal
							// times return 0.
							if (arrTimetmps < arrTimebTmps) {
								compare = -1;
							} else if (arrTimetmps > arrTimebTmps) {
								compare = 1;
							} else {
								compare = 0;
							}
						} else {
							compare = -1;
						}
					} else {
						compare = -1;
					}
				}
			}
			return compare;
		}
	}

	/**
	 * 排序依据 按照起飞时间从大到小
	 */
	public static class DepartureDescComparator implements Comparator {

		@Override
		public int compare(Object o1, Object o2) {
			return compareFlights((FlightInfo) o1, (FlightInfo) o2);
		}

		/**
		 * Mirrors DepartureComparator with the time order reversed and without its size check on
		 * the cabins lists; an empty list leaves the priced flag false, so the outcome is the
		 * same.
		 */
		public int compareFlights(FlightInfo flightA, FlightInfo flightB) {
			// Starts at 1 so that an unpriced A sorts after a priced B, while two unpriced flights
			// get 0 below.
			int compare = 1;
			DecimalFormat dformat = new DecimalFormat("0.00");
			double depTimetmps = Double.parseDouble(flightA.depTime.replaceAll(":", "").trim());
			double depTimebTmps = Double.parseDouble(flightB.depTime.replaceAll(":", "").trim());
			boolean aHasPrice = false;
			boolean bHasPrice = false;
			if (flightA.cabins != null) {
				for (CabinInfo bean : flightA.cabins) {
					if (null == bean.fare) {
						aHasPrice = false;
						continue;
					}
					if (!"0".equals(bean.fare) && !"".equals(bean.fare)) {
						aHasPrice = true;
					}
				}
			}
			if (flightB.cabins != null) {
				for (CabinInfo bean : flightB.cabins) {
					if (null == bean.fare) {
						bHasPrice = false;
						continue;
					}
					if (!"0".equals(bean.fare) && !"".equals(bean.fare)) {
						bHasPrice = true;
					}
				}
			}
			if (!aHasPrice && !bHasPrice) {
				compare = 0;
			}
			if (flightA.cabins != null && aHasPrice) {
				if (flightA.cabins.size() >= 1) {
					if (flightB.cabins != null && bHasPrice) {
						if (flightB.cabins.size() >= 1) {
							// Later departure first: A at 2100 and B at 730 returns -1.
							if (depTimetmps > depTimebTmps) {
								compare = -1;
							} else if (depTimetmps < depTimebTmps) {
								compare = 1;
							} else {
								compare = 0;
							}
						} else {
							compare = -1;
						}
					} else {
						compare = -1;
					}
				}
			}
			return compare;
		}
	}

	/**
	 * 依据舱位折扣进行排序 从高到低 降序排列
	 */
	public static class PriceComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			return compareFlights((FlightInfo) o1, (FlightInfo) o2);
		}

		/**
		 * Flights with a non-empty cabins list go first. Among them the selected cabin's discount
		 * decides, highest first, and a null cabin sorts after a non-null one.
		 */
		public int compareFlights(FlightInfo flightA, FlightInfo flightB) {
			int compare = 0;
			if (flightA.cabins != null && 1 <= flightA.cabins.size()) {
				if (flightB.cabins != null && 1 <= flightB.cabins.size()) {
					if (flightA.cabin == null) {
						compare = flightB.cabin == null ? 0 : 1;
					} else {
						if (flightB.cabin == null) {
							compare = -1;
						} else {
							double a = 0;
							double b = 0;
							// A null, empty or "0" discount counts as 0; any other value goes
							// through Double.valueOf, so non-numeric text throws
							// NumberFormatException. Example: "8.5" against "6" returns -1,
							// putting A first.
							if (null == flightA.cabin.discount || "".equals(flightA.cabin.discount)
									|| "0".equals(flightA.cabin.discount)) {
								a = 0;
							} else {
								a = Double.valueOf(flightA.cabin.discount);
							}
							if (null == flightB.cabin.discount || "".equals(flightB.cabin.discount)
									|| "0".equals(flightB.cabin.discount)) {
								b = 0;
							} else {
								b = Double.valueOf(flightB.cabin.discount);
							}
							if (a > b) {
								compare = -1;
							} else if (a < b) {
								compare = 1;
							} else {
								compare = 0;
							}
						}
					}
				} else {
					// Only A has cabins, so A goes first.
					compare = -1;
				}
			} else {
				// A has no cabins, so it goes after B when B has some and ties with B otherwise.
				compare = (flightB.cabins != null && 1 <= flightB.cabins.size()) ? 1 : 0;
			}
			return compare;
		}
	}

	/**
	 * 依据舱位价格从低到高进行排序
	 */
	public static class DurationComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			return compareFlights((FlightInfo) o1, (FlightInfo) o2);
		}

		/**
		 * Orders by the selected cabin's price, lowest first, after putting flights with a
		 * non-empty cabins list ahead of those without.
		 */
		public int compareFlights(FlightInfo flightA, FlightInfo flightB) {
			int compare = 1;
			if (flightA.cabins != null && 1 <= flightA.cabins.size()) {
				if (flightB.cabins != null && 1 <= flightB.cabins.size()) {
					// If A's cabin is null, A goes after B unless B's cabin is also null.
					if (flightA.cabin == null && flightB.cabin == null) {
						compare = 0;
					} else if (flightA.cabin != null) {
						if (flightB.cabin == null) {
							compare = -1;
						} else if (null == flightA.cabin) {
							compare = -1;
						} else {
							// Example: 680.0 against 920.0 returns -1, so the cheaper flight sorts
							// first; equal prices return 0.
							double durationA = flightA.cabin.price;
							double durationB = 0;
							if (flightB.cabin != null) {
								durationB = flightB.cabin.price;
								if (durationA < durationB) {
									compare = -1;
								} else if (durationA > durationB) {
									compare = 1;
								} else {
									compare = 0;
								}
							}
						}
					}
				} else {
					// Only A has cabins, so A sorts ahead of B.
					compare = -1;
				}
			} else if (flightB.cabins == null || flightB.cabins.size() < 1) {
				compare = 0;
			}
			return compare;
		}
	}

	/**
	 * 依据航班分数从高到低进行排序
	 */
	public static class ScoreComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			return compareFlights((FlightInfo) o1, (FlightInfo) o2);
		}

		/**
		 * Sorts by score, highest first, treating the literal "[]" as "50.0".
		 */
		public int compareFlights(FlightInfo flightA, FlightInfo flightB) {

			// The replacement is written back into the flight's score field, so it persists after
			// sorting.
			if ("[]".equals(flightA.score)) {
				flightA.score = "50.0";
			}

			if ("[]".equals(flightB.score)) {
				flightB.score = "50.0";
			}

			int compare = 0;
			// If either score fails to parse, including the default empty string or null, the
			// exception is swallowed and 0 is returned, so that flight ties with every other.
			// Example: "87.5" against "60" returns -1.
			try {
				double anum = Double.parseDouble(flightA.score);
				double bnum = Double.parseDouble(flightB.score);
				if (anum > bnum) {
					compare = -1;
				} else if (anum < bnum) {
					compare = 1;
				} else {
					compare = 0;
				}
			} catch (Exception e) {

			}
			return compare;
		}
	}

	/**
	 * 获取出发日期时间
	 */
	public String getDepDateTime() {
		// Joins date and time with one space, so empty fields leave a leading or trailing space.
		return depDate + " " + depTime;
	}

	/**
	 * 获取出达日期时间
	 */
	public String getArrDateTime() {
		return arrDate + " " + arrTime;
	}

	/**
	 * 航班号、起降时间、机型、机场及舱位都相同时视为相等
	 */
	@Override
	public boolean equals(Object obj) {
		// The cast has no type check, so another type throws ClassCastException and null throws
		// NullPointerException on the first field access; both flights must have a non-null cabin.
		FlightInfo flight2 = (FlightInfo) obj;

		// Fields are concatenated and compared as one string, with the price appended as a double,
		// so a price of 680 appears as "680.0".
		return (carrier + flightNumber + depDate + depTime + arrDate + arrTime + planeStyle + depAirport + arrAirport
				+ cabin.code + cabin.price)
						.equals(flight2.carrier + flight2.flightNumber + flight2.depDate + flight2.depTime
								+ flight2.arrDate + flight2.arrTime + flight2.planeStyle + flight2.depAirport
								+ flight2.arrAirport + flight2.cabin.code + flight2.cabin.price);
	}

	@Override
	public int hashCode() {
		// Hashes the same concatenated text that equals compares.
		if (cabin == null) {
			// A null cabin hashes to 0 rather than failing.
			return 0;
		}
		return (carrier + flightNumber + depDate + depTime + arrDate + arrTime + planeStyle + depAirport + arrAirport
				+ cabin.code + cabin.price).hashCode();
	}
}
