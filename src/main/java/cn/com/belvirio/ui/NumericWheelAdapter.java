package cn.com.belvirio.ui;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

	/** The default max value */
	public static final int DEFAULT_MAX_VALUE = 9;

	/** The default min value */
	private static final int DEFAULT_MIN_VALUE = 0;

	private int minValue;
	private int maxValue;

	private String suffix;

	/**
	 * Default constructor
	 */
	public NumericWheelAdapter() {
		this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	/**
	 * Constructor
	 * 
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 */
	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	/**
	 * Constructor
	 * 
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 * @param suffix
	 *            the wheel suffix
	 */
	public NumericWheelAdapter(int minValue, int maxValue, String suffix) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.suffix = suffix;
	}

	@Override
	public String getItem(int index) {
		// An out-of-range index gives null. For example, with min 1 and max 12 and suffix 月, index
		// 2 gives 3月.
		if (index >= 0 && index < getItemCount()) {
			int value = minValue + index;
			return suffix != null ? Integer.toString(value) + suffix : Integer
					.toString(value);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		// The range is inclusive, so the defaults 0..9 give 10 items.
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaxTextLength() {
		// Digits of the wider bound, plus one for a minus sign. For example, -15..9 gives 3.
		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
		int maxLen = Integer.toString(max).length();
		if (minValue < 0)
			maxLen++;
		return maxLen;
	}

	@Override
	public int getTextLength(int index) {
		if (index >= 0 && index < getItemCount()) {
			return minValue + index;
		}
		return 0;
	}
}
