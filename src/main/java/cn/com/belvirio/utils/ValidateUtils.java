/*
 * Validators for user-entered fields such as names, passwords, email, mobile numbers, 18-digit ID
 * numbers, bank cards and year-month strings. Each validator is a static, stateless method; most
 * compile their regex on every call and test a whole-string match. Most of them throw
 * NullPointerException on a null argument instead of returning false. checkRareChars differs: it
 * returns a prompt message instead of a boolean, with an empty string meaning the name passed.
 */
package cn.com.belvirio.utils;

import android.annotation.SuppressLint;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils {

	/**判断姓名是否包含生僻字
	 * @param name 姓名
	 * @return 包含生僻字的错误提示信息，不包含时返回空字符串
	 * */
	public static String checkRareChars(String name) {
		boolean isRare = false;
		String str = "";
		String normalName = "";    //从第一个生僻字开始的部分
		boolean isRareFirst = false;  //第一个字是否生僻字
		try {
			// Every character is tested against the fixed list below. Once the first listed
			// character is seen, that character and every later one are appended to normalName.
			// For example, in "ABC" where only B is listed, str becomes "B" and normalName "BC".
			for(int i=0;i<name.length() ;i++ ) {
				if("\u65fb\u7399\u4f7a\u96f0\u6e4b\u98cf\u9f98\u7859\u8c1e\u9d7e\u73fa\u74c5\u5961\u8bb1\u712e\u5ce3\u9277\u5ce9\u85bf\u583d\u73a5\u665e\u5091\u65f4\u4eda\u7b66\u596d\u8a1a\u7460\u7cbf\u5f22\u988b\u8860\ue85f\u73fd\u7fd9\u6f92\u9004\u5a7b\u9aa6\u52bc\u7498\u610a\u6a11\u8453\u9560\u68fb\u96cb\u5dba\u7d9d\u749f\u71da\u52cd\u5049\u769c\u66e3\u73d8\u71cf\u9777\u91ed\u7424\u7af6\u66c8\u7468\u9719\u8300\u560f\u7086\u6b3b\u52a2\u8d5f\u9e4d\u96ba\u9852\u73e3\u6375\u9496\u5a5e\u98ba\u7547\u5586\u73c5\u68fd\u7995\u8886\u768a\u6f94\u951c\u633b\u84bb\u5803\u5b3f\u73a6\u8d32\u4f7a\u5bef\u7b96\u6d6c\u50a2\u51f1\u7fc0\ue81b\u740d\u7f95\u934a\u67df\u4f40\u5a2b\u6908\u8011\u74a0\u92c6\u9f91\u74bf\u83a6\u5104\u7486\u73f7\u6cc2\u9a89\u7526\u8b5a\u51ae\u7080\u6645\u96f2\u5225\u9a04\u6585\u59bd\u8653\u555f\u92d0\u7add\u7471\u831d\u59f1\u59fc\u6fec\u6137\u794e\u8ce2\u8b5e\u79dd\u6607\u6114\u4fe4\u5cd8\u7442\u8918\u97e1\u65f8\u9899\u4f03\u67ac\u6e1f\u9832\u9c27\u598f\u6eb3\u8283\u5ac4\u94d3\u965e\u7452\u6e5c\u7551\u615c\u6695\u7497\u6fdb\u799b\u6ec8\u696e\u90e4\u6d22\u788f\u5a73\u8399\u6607\u6114\u7521\u6dfd\u5ad5\u53c6\u8d52\u9a95\u69d9\u6146\u6690\u9042\u5d11\u83c2\u6dcf\u9dd0\u6569\u662b\u4f1d\u60c7\u9203\u7fc3\u9e97\u5f07\u5d1a\u6e22\u51c3\u77de\u9ec3\u8e06\u79a4\u8d07\u518f\u7ad1\u769e\u6698\u5022\u59cf\u921c\u5d2f\u579a\u5f67\u92e9\u6e72\u6a66\u5f38\u54b2\u65f5\u782f\u7448\u7440\u9814\u740d\u7407\u954b\u73f0\u738d\u59c1\u6ca8\u5adf\u5ada\u5d1f\u8d20\u9555\u52e3\u5198\u5a9e\u7943\u7fdb\u7bae\u5b4b\u4fcd\u8ad5\u740e\u5a94\u5a4d\u5f0c\u5ce4\u6959\u5f63\u7462\u97fb\u9451\u6d3a\u7934\u94d6\u9e53\u5c7e\u5a12\u58d8\u6609\u7ca6\u9749\u5072\u7bea\u711c\u63bd\u6e66\u79fe\u988d\u7287\u7ffe\u7468\u665b\u534d\u73ad\u7474\u710c\u6ea6\u65fc\u9265\u70dc\u6983\u5d5a\u6d65\u92b2\u884e\u6cba\u660d\u7f74\u6c6d\u7098\u70dd\u6633\u738f\u70a4\u756f\u678f\u71a4\u84af\u5aba\u7fda\u739a\u57d7\u54d3\u9e30\u834d\u8039\u6e67\u8a8c\ue82d\u7432\u5a7c\u70f1\u6b48\u7950\u7307\u5fde\u84a8\u6679\u8ffa\u79bc\u6d55\u5ffa\u4ecc\u9702\u71ee\u715a\u7fef\u59ee\u73f9\u53e1\u5bac\u55c3\u5a2c\u6bf0\u73f5\u860b\u5cef\u769b\u68fb\u8c9f\u73d2\u668e\u7444\u663a\u6c4e\u5a8c\u8a5f\u80b8\u727b\u5bd7\u579f\u582f\u616c\u9046\u8d6a\u6d11\u661d\u7469\u587d\u9e3b\u9a8e\u73ee\u5a96\u501e\u617f\u659a\u742d\u7214\u8a60\u71ca\u66cc\u4e42\u6e49\u94fe\u9ec7\u703c\u5a84\u5442".contains(String.valueOf(name.charAt(i)))) {
					LogUtils.error(name+"中的("+name.charAt(i)+")不是标准的简体中文，请用拼音代替!");
					isRare = true;
					// A listed character that appears twice is appended twice, and each occurrence
					// is logged.
					str = str + name.charAt(i);               //记录抽出的生僻字
					if(i==0) isRareFirst = true;
				}
				if(isRare) normalName = normalName + name.charAt(i);  //从第一个生僻字起的部分取出来
			}
			// The example text in the message depends on whether the very first character was a
			// listed one.
			if(isRare) {
				str = "您的姓名中包含了生僻字 '"+str+"' ,请将'"+normalName+"'用拼音替代。如：";
				str = str + (isRareFirst ? "璟新的，请填写'jing/xinde'" : "张璟远，请填写'张jingyuan'");
			}
			else str = "";
			
		} catch (Exception e) {
			LogUtils.error("生僻字校验 Exception",e);
			str = "";
		}
		return str;
	}
	
	/** 验证姓名，支持中文和英文*/
	public static boolean isValidName(String name) {
		// Accepts either 1 to 20 ASCII letters, or 1 to 10 CJK characters in U+4E00 to U+9FA5
		// followed by up to 20 ASCII letters. Letters placed before Chinese characters, spaces and
		// digits all fail.
		Pattern pEng = Pattern.compile("^[a-zA-Z]{1,20}$");
		Pattern pChinese = Pattern.compile("^[\u4E00-\u9FA5]{1,10}[a-zA-Z]{0,20}$");
	    Matcher m1 = pEng.matcher(name);
		Matcher m2 = pChinese.matcher(name);
		return (m1.matches() || m2.matches());
	}
	
	/** 密码不能少于4位字符*/
	public static boolean isValidPassword(String password) {
		return password != null && password.length() >= 4;
	}
	
	/** 判断Email是否合法*/
	public static boolean isValidEmail(String email) {
		boolean flag = false;
		// The local part allows letters, digits, underscore, hyphen and dot. The domain is either
		// dot-terminated labels or a bracketed first three octets of an IP, and it ends in 2 to 4
		// letters or 1 to 3 digits, with an optional closing bracket.
		String regExp = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(email);
		if (m.matches())
			flag = true;
		return flag;

	}
	
	/** 判断移动电话是否合法*/
	public static boolean isValidMobile(String mobile) {
		boolean flag = false;
		// Matches an optional leading 0, one of the listed 13x/14x/15x/17x/18x prefixes, then 8
		// more digits. That makes 11 digits, or 12 with the 0; for example "13812345678" passes
		// and "16812345678" fails.
		String regExp = "^0{0,1}(13[0-9]|15[012356789]|18[0123456789]|14[123456789]|17[0123456789])[0-9]{8}$";

		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(mobile);
		if (m.matches())
			flag = true;
		return flag;
	}
	
	/*
	 * 身份证验证规则：
	 * 十八位身份证号码由十七位数字本体码和一位校验码组成。校验码的计算方法如下：
	 *	1.将前面的身份证号码17位数分别乘以不同的系数，从第一位到第十七位的系数分别为：7、9、10、5、8、4、2、1、6、3、7、9、10、5、8、4、2
	 * 	2.将这17位数字和系数相乘的结果相加。
	 *	3.用加出来和除以11，看余数是多少
	 *	4.余数只可能有0、1、2、3、4、5、6、7、8、9、10（最后一位相应为1、0、X、9、8、7、6、5、4、3、2）这些数字
	 *	5.通过上面得到的余数，对照余数只可能得到的数字，即可得到去验证数。
	 */
	

	/** 判断身份证是否合法*/
	@SuppressLint("DefaultLocale")
	public static boolean isValidIdCard(String paperCode) {
		boolean flag = false;
		// Strings shorter than 18 are rejected here. Longer ones fail the final comparison,
		// because substring(17) is then more than one character, so in practice exactly 18
		// characters are required.
		if(paperCode.length() >= 18) {
			Integer intParams[] = {7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2};
			String strCode[] = {"1","0","X","9","8","7","6","5","4","3","2"};
			int numSum =0;
			for(int i=0;i<17;i++) {
				try {
					// Any non-digit among the first 17 characters, including a sign, makes
					// parseInt throw and the method return false.
					numSum += Integer.parseInt(paperCode.substring(i, i+1))*intParams[i];
				} catch (NumberFormatException e) {
					return false;
				}
			}
			// For example, seventeen '1' digits sum to the weight total 100, and 100 % 11 = 1
			// selects "0". So "111111111111111110" passes.
			String yzValue = strCode[numSum%11];
			// Comparing against the lowercased value as well lets a final 'x' pass in place of
			// 'X'.
			if(paperCode.substring(17).equals(yzValue) || paperCode.substring(17).equals(yzValue.toLowerCase())) {
				flag = true;
			}
		}
		return flag;
	}
	
	/** 判断是不是由数字和字母构成的（至少4位）*/
	public static boolean isAlphanumeric(String arg){
		// Only the length and the character set are checked; all-letter or all-digit strings such
		// as "abcd" or "1234" pass.
		if(arg.length()<4)  return false;
		boolean flag = false;
		Pattern p = Pattern.compile("^[A-Za-z0-9]+$");
		Matcher m = p.matcher(arg);
		if (m.matches())
			flag = true;

		return flag;
	}
	
	/** 判断银行卡号是否合法，只接受16位或19位数字*/
	public static boolean isValidBankCard(String bankCardStr){
		// Without the UNICODE_CHARACTER_CLASS flag, \d matches only ASCII 0 to 9, so full-width
		// digits fail. Lengths 17 and 18 are rejected.
		Pattern p1 = Pattern.compile("^\\d{16}$");
		Pattern p2 = Pattern.compile("^\\d{19}$");
		Matcher m1 = p1.matcher(bankCardStr);
		Matcher m2 = p2.matcher(bankCardStr);
		return (m1.matches() || m2.matches());
	}
	
	/** 验证年月格式（yyyy-M 或 yyyy-MM），只验证年份和月份*/
	public static boolean isValidYearMonth(String yearMonthStr) {
		// The year is any four digits, including "0000". The month is 1 to 12 with an optional
		// leading zero, so "2023-7" and "2023-07" pass, while "2023-00" and "2023-13" fail.
		String regExp = "^[0-9]{4}-((1[0-2])|(0{0,1}[1-9]))$";

		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(yearMonthStr);
		return m.matches();
	}
}
