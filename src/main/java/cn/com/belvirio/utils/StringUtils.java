/*
 * Static string, date and number helpers for an Android app, with no instance state: the
 * constructor is private and the four HTML entity arrays are the only shared fields, read-only
 * once initialised. Text helpers cover substring replacement, HTML escaping and tag stripping,
 * comma lists, GBK byte-length trimming and blank or "null" checks. Date helpers create a new
 * SimpleDateFormat on every call, and most swallow parse errors and return null. The Chinese 年/月/日
 * parsers cut out the number fields and pass them to parseDateTime, while the money helpers
 * convert between yuan and fen.
 */
package cn.com.belvirio.utils;

import android.annotation.SuppressLint;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 字符串相关工具类.
 */
@SuppressLint("NewApi")
public class StringUtils
{

    // ~ Constructors
    // -----------------------------------------------------------------------------------

    // Utility classes should not have a public or default constructor
    private StringUtils()
    {
    }


    /**
     * Replaces every exact occurrence of foundStr by copying the untouched runs between matches
     * into one StringBuilder, so the source is scanned once; e.g. ("a-b-c", "-", "+") gives
     * "a+b+c". foundStr must be non-null, and toReplaceStr is only read once a match exists.
     */
    public static String replaceAll(String source, String foundStr, String toReplaceStr)
    {
        if (source == null)
        {
            return null;
        }
        // With no match the original instance is returned without copying. An empty foundStr
        // matches at 0, so toReplaceStr ends up once in front of the source.
        int p = source.indexOf(foundStr, 0);
        if (p < 0)
        {
            return source;
        }
        char[] sourceChar = source.toCharArray();
        char[] toChar = toReplaceStr.toCharArray();
        int findLength = foundStr.length();
        StringBuilder sb = new StringBuilder(sourceChar.length);
        sb.append(sourceChar, 0, p).append(toChar);
        int p1 = p + findLength;
        // Each search starts just past the previous match, so matches never overlap: "aaa" with
        // "aa" is replaced once, leaving the final "a".
        for (; (p = source.indexOf(foundStr, p1)) > 0; p1 = p +
            findLength)
        {
            sb.append(sourceChar, p1, p - p1).append(toChar);
        }
        // Copies the text after the last match, which may be empty.
        sb.append(sourceChar, p1, sourceChar.length - p1);
        return sb.toString();
    }


    /**
     * Works like replaceAll, but the search runs on lower-cased copies of both strings while the
     * characters copied out come from the original source, so unmatched text keeps its case; e.g.
     * ("A-b-A", "a", "x") gives "x-b-x".
     */
    public static String replaceAllIgnoreCase(String source, String foundStr, String toReplaceStr)
    {
        if (source == null)
        {
            return null;
        }
        String sl = source.toLowerCase();
        String fl = foundStr.toLowerCase();
        int p = sl.indexOf(fl, 0);
        if (p < 0)
        {
            return source;
        }
        char[] sourceChar = source.toCharArray();
        char[] toChar = toReplaceStr.toCharArray();
        int findLength = foundStr.length();
        StringBuilder sb = new StringBuilder(sourceChar.length);
        sb.append(sourceChar, 0, p).append(toChar);
        int p1 = p + findLength;
        for (; (p = sl.indexOf(fl, p1)) > 0; p1 = p +
            findLength)
        {
            sb.append(sourceChar, p1, p - p1).append(toChar);
        }
        sb.append(sourceChar, p1, sourceChar.length - p1);
        return sb.toString();
    }


    /**
     * Case-insensitive replace that also reports the number of replacements in count[0]. count
     * needs at least one slot and is left untouched when source is null or nothing matches, so
     * callers should preset it to 0.
     */
    public static String replaceAllIgnoreCaseWithCount(String source, String foundStr, String toReplaceStr, int[] count)
    {
        if (source == null)
        {
            return null;
        }
        String sl = source.toLowerCase();
        String fl = foundStr.toLowerCase();
        int p = sl.indexOf(fl, 0);
        if (p < 0)
        {
            return source;
        }
        // Starts at 1 because the first match was already found before the loop.
        int replacedCount = 1;
        char[] sourceChar = source.toCharArray();
        char[] toChar = toReplaceStr.toCharArray();
        int findLength = foundStr.length();
        StringBuilder sb = new StringBuilder(sourceChar.length);
        sb.append(sourceChar, 0, p).append(toChar);
        int p1 = p + findLength;
        for (; (p = sl.indexOf(fl, p1)) > 0; p1 = p + findLength)
        {
            replacedCount++;
            sb.append(sourceChar, p1, p - p1).append(toChar);
        }
        sb.append(sourceChar, p1, sourceChar.length - p1);
        count[0] = replacedCount;
        return sb.toString();
    }


    /**
     * Case-sensitive counterpart of replaceAllIgnoreCaseWithCount, with the same rules for
     * count[0]: ("a-b-c", "-", "+") returns "a+b+c" and sets count[0] to 2.
     */
    public static String replaceAllWithCount(String source, String foundStr, String toReplaceStr, int[] count)
    {
        if (source == null)
        {
            return null;
        }
        int p = source.indexOf(foundStr, 0);
        if (p < 0)
        {
            return source;
        }
        int replacedCount = 1;
        char[] sourceChar = source.toCharArray();
        char[] toChar = toReplaceStr.toCharArray();
        int findLength = foundStr.length();
        StringBuilder sb = new StringBuilder(sourceChar.length);
        sb.append(sourceChar, 0, p).append(toChar);
        int p1 = p + findLength;
        for (; (p = source.indexOf(foundStr, p1)) > 0; p1 = p +
            findLength)
        {
            replacedCount++;
            sb.append(sourceChar, p1, p - p1).append(toChar);
        }
        sb.append(sourceChar, p1, sourceChar.length - p1);
        count[0] = replacedCount;
        return sb.toString();
    }


    /**
     * Drops the text from each '<' through the next '>' and keeps what lies outside, except that a
     * lowercase "<br>" is stepped over and stays in the output. Trace "a<b>c": '<' flushes "a" and
     * moves st to 2, '>' moves st to 4, and the tail "c" gives "ac".
     */
    public static String stripHtmlTags(String source)
    {
        if (source == null)
        {
            return null;
        }
        char[] sourceChar = source.toCharArray();
        int len = sourceChar.length;
        StringBuilder sb = new StringBuilder((int) (len * 1.3));
        int i = 0;
        int st = 0;
        for (; i < len; i++)
        {
            char ch = sourceChar[i];
            // Every character above '>' is ordinary text, so one comparison skips most input.
            if (ch > '>')
            {
                continue;
            }
            else if (ch == '<')
            {
                // Only the exact lowercase sequence "<br>" is kept; "<BR>" or "<br/>" are stripped
                // like any other tag.
                if (i + 3 < len && sourceChar[i + 1] == 'b' && sourceChar[i + 2] == 'r' &&
                    sourceChar[i + 3] == '>')
                {
                    i += 3;
                    continue;
                }
                if (i > st)
                {
                    sb.append(sourceChar, st, i - st);
                }
                // The tag body is skipped by moving st. The closing '>' then moves st again
                // without appending, so nothing between the two is copied.
                st = i + 1;
            }
            else if (ch == '>')
            {
                st = i + 1;
            }
        }
        // st stays 0 only when no '<' or '>' was seen (a leading "<br>" alone included), and then
        // the source is returned as is.
        if (st != 0)
        {
            if (i > st)
            {
                sb.append(sourceChar, st, i - st);
            }
            source = sb.toString();
        }
        return source;
    }


    /**
     * Replaces '<' and '>' with entities and each '\n' with a "<br>" tag, leaving '&' and quotes
     * unchanged; e.g. "a<b\nc" becomes "a&lt;b<br>c".
     */
    public static String escapeHtmlWithBreaks(String source)
    {
        if (source == null)
        {
            return null;
        }
        char[] sourceChar = source.toCharArray();
        int len = sourceChar.length;
        StringBuilder sb = new StringBuilder((int) (len * 1.3));
        int i = 0;
        int st = 0;
        for (; i < len; i++)
        {
            char ch = sourceChar[i];
            if (ch > '>')
            {
                continue;
            }
            else if (ch == '<')
            {
                if (i > st)
                {
                    sb.append(sourceChar, st, i - st);
                }
                st = i + 1;
                sb.append(ltEntity);
            }
            else if (ch == '>')
            {
                if (i > st)
                {
                    sb.append(sourceChar, st, i - st);
                }
                st = i + 1;
                sb.append(gtEntity);
            }
            else if (ch == '\n')
            {
                // A '\r' before the '\n' is not touched, so "\r\n" becomes "\r<br>".
                if (i > st)
                {
                    sb.append(sourceChar, st, i - st);
                }
                st = i + 1;
                sb.append("<br>");
            }
        }
        if (st != 0)
        {
            if (i > st)
            {
                sb.append(sourceChar, st, i - st);
            }
            source = sb.toString();
        }
        return source;
    }


    /**
     * Escapes '<', '&' and '"' to entities using the same run-copying scan. '>' is neither above
     * '>' nor matched by a branch, so it stays in the run and passes through unchanged.
     */
    public static String escapeHtml(String source)
    {
        if (source == null)
        {
            return null;
        }
        char[] sourceChar = source.toCharArray();
        int len = sourceChar.length;
        StringBuilder sb = new StringBuilder((int) (len * 1.3));
        int i = 0;
        int st = 0;
        for (; i < len; i++)
        {
            char ch = sourceChar[i];
            if (ch > '>')
            {
                continue;
            }
            else if (ch == '<')
            {
                if (i > st)
                {
                    sb.append(sourceChar, st, i - st);
                }
                st = i + 1;
                sb.append(ltEntity);
            }
            else if (ch == '&')
            {
                if (i > st)
                {
                    sb.append(sourceChar, st, i - st);
                }
                st = i + 1;
                sb.append(ampEntity);
            }
            else if (ch == '"')
            {
                if (i > st)
                {
                    sb.append(sourceChar, st, i - st);
                }
                st = i + 1;
                sb.append(quotEntity);
            }
        }
        if (st != 0)
        {
            if (i > st)
            {
                sb.append(sourceChar, st, i - st);
            }
            source = sb.toString();
        }
        return source;
    }


    /**
     * Reverses the four entities by chaining replaceAll calls; a null source passes through as
     * null because replaceAll returns null for it.
     */
    public static String unescapeHtml(String source)
    {
        source = replaceAll(source, "&lt;", "<");
        source = replaceAll(source, "&gt;", ">");
        source = replaceAll(source, "&quot;", "\"");
        // &amp; is decoded last so that "&amp;lt;" ends as "&lt;" and is not decoded a second time
        // into "<".
        source = replaceAll(source, "&amp;", "&");
        return source;
    }


    /**
     * Entity text kept as char arrays so the escape loops can append it directly; never modified
     * after class initialisation.
     */
    private static final char[] quotEntity = "&quot;".toCharArray();


    private static final char[] ampEntity = "&amp;".toCharArray();


    private static final char[] ltEntity = "&lt;".toCharArray();


    private static final char[] gtEntity = "&gt;".toCharArray();


    /**
     * Joins the elements with "," and no spaces: ["a", "b"] gives "a,b". A null element is
     * appended as the text "null", and a null or empty collection gives "".
     */
    public static String joinWithComma(Collection<String> text)
    {
        if (text == null || text.isEmpty())
        {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String comma = "";
        for (String t : text)
        {
            sb.append(comma);
            sb.append(t);
            comma = ",";
        }

        return sb.toString();
    }


    /**
     * Splits on commas and trims each piece. StringTokenizer skips empty tokens, so "a,,b" gives
     * [a, b], but " a , ,b" gives [a, "", b] because the middle token is a space.
     */
    public static Collection<String> splitByComma(String text)
    {
        Collection<String> result;
        if (text == null || text.trim().length() == 0)
        {
            // Collections.emptyList is immutable, so callers must not add to the result of a blank
            // input.
            result = Collections.emptyList();
        }
        else
        {
            result = new ArrayList<String>();
            StringTokenizer st = new StringTokenizer(text, ",");
            while (st.hasMoreTokens())
            {
                result.add(st.nextToken().trim());
            }
        }
        return result;
    }


    /**
     * When src is longer than newSize, the result is its first newSize characters plus "...", so
     * up to newSize + 3 long: ("abcdef", 3) gives "abc...". A shorter src is returned unchanged.
     */
    public static String truncateWithEllipsis(String src, int newSize)
    {
        String truncatedText;
        if (src == null)
        {
            truncatedText = null;
        }
        else
        {
            if (src.length() > newSize)
            {
                truncatedText = new StringBuilder(src.substring(0, newSize)).append("...").toString();
            }
            else
            {
                truncatedText = src;
            }
        }

        return truncatedText;
    }


    /**
     * Deletes each "\n\n" pair and each "\r\n" without inserting a separator, so "a\n\nb" becomes
     * "ab" and a single "\n" is kept. A null target gives "", not null.
     */
    public static final String removeBlankLines(String target)
    {
        if (target == null)
        {
            return "";
        }
        return target.replace("\n\n", "").replace("\r\n", "");
    }


    /**
     * Keeps the longest prefix whose GBK encoding fits in newSize bytes, counting one UTF-16 unit
     * at a time; a Chinese character usually costs 2 bytes and ASCII 1. Trace ("中a文", 3): 中 brings
     * the total to 2 and a to 3, then 文 reaches 5 > 3 and stops, giving "中a".
     */
    public static String leftByGbkBytes(String src, int newSize)
    {
        String str = null;
        if (src == null)
        {
            return null;
        }
        if (newSize < 1)
        {
            return "";
        }
        StringBuffer tmp = new StringBuffer();
        int index = src.length();
        int total = 0;
        for (int i = 0; i < index; i++)
        {
            String chars = src.substring(i, i + 1);
            try
            {
                byte[] temp = chars.getBytes("GBK");
                total += temp.length;
                // Stops at the first character that overflows, so a later narrower character is
                // never tried.
                if (total > newSize)
                {
                    break;
                }
                tmp.append(chars);
            }
            catch (UnsupportedEncodingException e)
            {
                // Returns null if the platform cannot encode GBK.
                return str;
            }

        }

        str = tmp.toString();
        return str;
    }


    /**
     * Mirror of leftByGbkBytes that walks from the end and prepends each character, keeping the
     * longest suffix within newSize GBK bytes: ("中a文", 3) gives "a文".
     */
    public static String rightByGbkBytes(String src, int newSize)
    {
        String str = null;
        if (src == null)
        {
            return null;
        }
        if (newSize < 1)
        {
            return "";
        }
        String tmp = new String();
        int index = src.length();
        int total = 0;
        for (int i = index; i > 0; i--)
        {
            String chars = src.substring(i - 1, i);

            try
            {
                byte[] temp = chars.getBytes("GBK");
                total += temp.length;
                if (total > newSize)
                {
                    break;
                }
                tmp = chars + tmp;
            }
            catch (UnsupportedEncodingException e)
            {
                return str;
            }

        }

        str = tmp;
        return str;
    }
    
    /**
     * 为空串和null.
     * @param str
     * @return
     */
    public static boolean  isBlank(String str)
    {
    	// String.trim only removes characters up to ' ', so a string made only of full-width
    	// spaces does not count as blank.
    	String temp = str == null ? "" : str.trim();
    	return (temp.equals("")) ? true : false;
    }


    /**
     * 不为空串和null
     * @param str
     * @return
     */
    public static boolean isNotBlank(String str)
    {
         String temp = str == null ? "" : str.trim();
         return (temp.equals("")) ? false : true;
    }
    
    
    /**
     * 除去两端空格
     * @param str
     * @return
     */
    public static String trimToEmpty(String str)
    {
        return str == null ? "" : str.trim();
    }
    
    /**
     * 去除全部的空格
     * @param str
     * @return
     */
    public static String removeSpaces(String str){
    	// Removes ASCII spaces and full-width spaces only; tabs and line breaks stay. Null gives
    	// "".
    	return str == null ? "" : str.replaceAll(" ", "").replaceAll("　", "");
    } 

    
    
    /**
     * 判断格式是否正确
     * @param date
     * @param dateFormat
     * @return
     */
    public static boolean  isDate(String date, SimpleDateFormat dateFormat)
    {
    	boolean isDate =false;
    	// A null dateFormat falls back to yyyy-MM-dd in the default locale.
    	dateFormat = dateFormat == null ? new SimpleDateFormat("yyyy-MM-dd") : dateFormat;
    	try
    	{
    		// DateFormat.parse reads a leading prefix and is lenient by default, so
    		// "2014-01-01xyz" or "2014-13-01" also return true. Any exception, including a null
    		// date, gives false.
    		dateFormat.parse(date);
    		isDate= true;
    	}
    	catch (Exception e)
    	{
    	}
    	
    	return isDate;
    }
    
    /**
     * 默认判断格式是否 yyyy-MM-dd 是否正确
     * @param date
     * @return
     */
    public static boolean isDateDefault(String date)
    {
    	// Checks the string against yyyy-MM-dd using the same lenient, prefix-based parsing.
    	return isDate(date, null);
    }
    
    /**
     * 判断许多用‘，’分开的字符串中是否有 key
     * @param s
     * @param key
     * @param regex
     * @return
     */
    public static boolean isInCommaList(String s, String key, String regex) 
    {  
        boolean ret = false;  
        if(s != null && key != null)
        {
            // regex is a regular expression, with "," used when it is null. Tokens are compared
            // exactly and untrimmed, so ("a, b", "b", null) is false because the token is " b".
            String[] sList = s.split(regex==null ? "," : regex);
            if(sList != null && sList.length > 0)
            {
                for (String letter : sList) 
                {  
                    if (letter.equals(key))
                    {
                        ret = true;  
                    }
                }
            }
        }  
        return ret;  
    } 
    
    /**
     * 默认string -- date
     * @param dateString
     * @return
     */
    public static Date toDate( String dateString)
    {
    	// Parses yyyy-MM-dd and returns null when parsing fails.
    	return parseDate(dateString, null);
    }
    
    
    /**
     *  后面不为null，就用此当成模式
     * @param dateString
     * @param pattern
     * @return
     */
    public static Date parseDate( String dateString, String pattern)
    {
    	// A blank pattern falls back to yyyy-MM-dd; parsing uses Locale.CHINA, and any failure,
    	// including a null dateString, returns null.
    	pattern = isBlank(pattern) ? "yyyy-MM-dd" : pattern; 
    	SimpleDateFormat dateFormat = new SimpleDateFormat(pattern,Locale.CHINA);
    	Date date = null;
    	try
    	{
    		date = dateFormat.parse(dateString);
    	}
    	catch (Exception e)
    	{
    	}
    	return date ;
    }

    
    
    /**
     * eg: 20140101 ---- 2014-01-01
     * @param s
     * @return
     */
    public static String toDashedDate( String s)
    {
    	// The second insert index counts the first dash: "20140101" becomes "2014-0101" and then
    	// "2014-01-01". Null input or strings shorter than 7 characters throw before the try
    	// block.
    	StringBuffer dateBuff = new StringBuffer(s);
    	dateBuff.insert(4, "-");
    	dateBuff.insert(7, "-");
    	String str = null;
    	try
    	{
    		str = dateBuff.toString();
    	}
    	catch (Exception e)
    	{
    	}
    	return str ;
    }

    
    /**
     * eg:string -- int
     * @param s
     * @return
     */
    public static int toInt(String s)
    {
    	int val = 0;
    	try
    	{
    		// Only plain decimal integers parse; "12.5", null or out-of-range values all give 0,
    		// so 0 also means "unparsable".
    		val = new Integer(s);
    	}
    	catch (Exception e)
    	{
    	}
    	
    	return val ;
    }
    
    
    /**
     * string -- float
     * @param s
     * @return
     */
    public static float toFloat( String s)
    {
    	float val = 0f;
    	try
    	{
    		// Any parse failure, null included, gives 0.
    		val = new Float(s);
    	}
    	catch (Exception e)
    	{
    	}
    	return val ;
    }
    
    
    /**
     * 保留指定位小数
     * @param val
     * @param index
     * @return
     */
    public static  float roundFloat(float val, int index) 
    {
    	// Builds a pattern with index zeros after the point: index 2 gives "#0.00". DecimalFormat
    	// rounds half-even by default, so 0.125 becomes "0.12", and the text is parsed back to a
    	// float.
    	String formatType = "#0.";
    	for (int i = 0; i< index; i++) 
    	{
    		formatType += "0";
    	}
    	
    	DecimalFormat df = new DecimalFormat(formatType);
    	return  Float.valueOf(df.format(val));
    }
    
    
    /**
     * 保留指定位小数
     * eg:2.3432432---2.34
     * @param val
     * @param index
     * @return
     */
    public static  double roundDouble(double val, int index) 
    {
    	// Same pattern building as roundFloat, returning a double: (2.3432432, 2) gives 2.34.
    	String formatType = "#0.";
    	for (int i = 0; i< index; i++) 
    	{
    		formatType += "0";
    	}
    	DecimalFormat df = new DecimalFormat(formatType);
    	return Double.parseDouble(df.format(val));
    }
    
    
    /**
     * 去除小数点后面的 0，eg: 0.00 --- 0
     * @param str
     * @return
     */
    public static String stripZeroDecimal(final String str)
    {
        // Takes everything after the first '.' and returns str unchanged if any character there is
        // a non-blank non-zero. Otherwise the integer part is returned: "0.00" gives "0", "1.50"
        // stays "1.50".
        final String   part  = str.substring(str.indexOf(".")+1).trim();
        // Splitting on "" yields one-character strings; isNotBlank below ignores any empty leading
        // element.
        String[] subParts = part.split("");
        for(int i = 0; i < subParts.length; i++)
        {
            if(isNotBlank(subParts[i]) && !subParts[i].equals("0"))
            {
                return str;
            }
        }
        return str.substring(0,str.indexOf("."));
    }
    
    
    
    /**
     * 去除最后一个逗号，然后分开
     * @param str
     * @return
     */
    public static String[] splitCommaArray(final String str)
    {
    	  // Drops one trailing comma, removes ASCII spaces and splits on ",": "a, b," gives [a,
    	  // b]. str must be non-empty, because the last character is read first.
    	  String newStr = str;
    	  String lastChar = str.substring(str.length() - 1, str.length());
    	  if(isNotBlank(lastChar) && lastChar.equals(","))
    	  {
    		  newStr = str.substring(0, str.length() - 1);
    	  }
          
          return newStr.replaceAll(" ", "").split(",");
    }
    
    
    
    
    /**
     *	后面的不为null,当模式来分解
     * @param date
     * @param parrten
     * @return
     */
    public static Date parseDateTime(String date, String parrten)
    {
        SimpleDateFormat formatDate = new SimpleDateFormat();
        Date dateTime = null;
        try
        {
            // A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss in the default locale; any
            // parse failure returns null.
            parrten = ((parrten == null || parrten.equals("")) ? "yyyy-MM-dd HH:mm:ss" : parrten);
            formatDate.applyPattern(parrten);
            dateTime = formatDate.parse(date);
        }
        catch (Exception e)
        {
        }
        return dateTime;
    }

    
    /**
     * null -- ""
     * @param date
     * @return
     */
    public static String formatChineseDate(Date date) 
	{
        // Formats as "2014年01月05日"; a null date gives "".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return (date != null ? dateFormat.format(date) : "");
    }
    
    /**
     * Splits on '-' and rebuilds the parts with 年, 月 and 日 without padding: "2014-1-5" gives
     * "2014年1月5日". Fewer than three parts throws ArrayIndexOutOfBoundsException, and parts after
     * the third are ignored.
     */
    public static String toChineseDate( String date) 
	{
     String[] ymds;
     ymds = date.split("-");
     String year = ymds[0];
     String month = ymds[1];
     String day = ymds[2];
     date = year+"年"+month+"月"+day+"日";
     return date;
     }
    
    
    /**
     * null -- ""
     * @param date
     * @param format
     * @return
     */
    public static String formatDate(Date date,String  format) 
	{
        // The pattern is compiled before the null check, so format must be non-null even when date
        // is null.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return (date != null ? dateFormat.format(date) : "");
    }

    
    
    
    /**
     * * null -- ""
     * @param date
     * @return
     */
    public static String formatMonthDay(Date date) 
	{
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        return (date != null ? dateFormat.format(date) : "");
    }
    
    
    /**
     * null -- ""
     * @param date
     * @return
     */
    public static String formatMonthDayTime(Date date) 
	{
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日HH:mm");
        return (date != null ? dateFormat.format(date) : "");
    }

    /**
     * 格式化日期
     * @param date
     * @param field
     * @return
     */
    public static String formatDateSafe(Date date, String field)
    {
        // Unlike formatDate, a null date or a bad pattern is caught here and returns null, not "".
        // A blank pattern falls back to yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat formatDate = new SimpleDateFormat();
        String d = null;
        try
        {
            field = ((field == null || field.equals("")) ? "yyyy-MM-dd HH:mm:ss" : field);
            formatDate.applyPattern(field);
            d = formatDate.format(date);
        }
        catch (Exception e)
        {
        }
        return d;
    }
    
    
    
    /**
     * 中文年月日的时间转 date
     * @param datetime
     * @return
     */
    public static Date parseChineseDate(String datetime)
	{
		Date time = null;
		if (datetime != null && !datetime.equals(""))
		{

			// The markers must appear in 年, 月, 日 order; if they are out of order, substring throws
			// outside any catch.
			int intYear = datetime.indexOf("年");
			int intMonth = datetime.indexOf("月");
			int intDay = datetime.indexOf("日");

			if (intYear != -1 && intMonth != -1 && intDay != -1)
			{
				String strYear = datetime.substring(0, intYear);
				String strMonth = datetime.substring(intYear + 1, intMonth);
				String strDay = datetime.substring(intMonth + 1, intDay);

				// "2014年1月5日" becomes "2014-1-5", which the yyyy-MM-dd pattern still accepts
				// because numeric fields take one or two digits.
				time = parseDateTime(strYear + "-" + strMonth + "-" + strDay, "yyyy-MM-dd");
			}
		}

		return time;
	}
	
    /**
     * 中文年月日转 yyyy-MM-dd 字符串
     * @param datetime
     * @return
     */
    public static String chineseDateToDashed(String datetime) 
	{
		// Extracts the year, month and day numbers without padding: "2014年1月5日" gives "2014-1-5";
		// missing markers or blank input give null.
		String time = null;
		if (datetime != null && !datetime.equals("")) 
		{

			int intYear = datetime.indexOf("年");
			int intMonth = datetime.indexOf("月");
			int intDay = datetime.indexOf("日");

			if(intYear != -1 && intMonth != -1 && intDay != -1) 
			{

				String strYear = datetime.substring(0, intYear);
				String strMonth = datetime.substring(intYear + 1, intMonth);
				String strDay = datetime.substring(intMonth + 1, intDay);

				time = strYear + "-" + strMonth + "-" + strDay;
			}
		}

		return time;
	}
    
    /**
     * chineseYearMonth ---text
     * @param chineseYearMonth
     * @return
     */
    public static String chineseYearMonthToDashed(String chineseYearMonth) 
	{
		// "2014年3月" gives "2014-3"; missing 年 or 月, or blank input, gives null.
		String time = null;
		if (chineseYearMonth != null && !chineseYearMonth.equals("")) 
		{

			int intYear = chineseYearMonth.indexOf("年");
			int intMonth = chineseYearMonth.indexOf("月");

			if(intYear != -1 && intMonth != -1) 
			{
				String strYear = chineseYearMonth.substring(0, intYear);
				String strMonth = chineseYearMonth.substring(intYear + 1, intMonth);

				time = strYear + "-" + strMonth;
			}
		}

		return time;
	}
    
    public static Date parseChineseYearMonth(String chineseYearMonth) 
    {	
    	Date time = null;
    	
		if (chineseYearMonth != null && !chineseYearMonth.equals("")) 
		{

			int intYear = chineseYearMonth.indexOf("年");
			int intMonth = chineseYearMonth.indexOf("月");

			if(intYear != -1 && intMonth != -1) 
			{
				String strYear = chineseYearMonth.substring(0, intYear);
				String strMonth = chineseYearMonth.substring(intYear + 1, intMonth);

				// Parses yyyy-MM, so the day becomes the 1st at midnight; parse failure gives
				// null.
				time = parseDateTime(strYear + "-" + strMonth , "yyyy-MM");
			}
		}
		
		return time;
	}
    
    /**
     * chineseYearMonth-----text
     * @param chineseYearMonth
     * @return
     */
    public static String chineseYearMonthToDashedText(String chineseYearMonth) 
	{
		// Returns the same text as chineseYearMonthToDashed for the same input.
		String time = null;
		if (chineseYearMonth != null && !chineseYearMonth.equals("")) 
		{

			int intYear = chineseYearMonth.indexOf("年");
			int intMonth = chineseYearMonth.indexOf("月");

			if(intYear != -1 && intMonth != -1) 
			{
				String strYear = chineseYearMonth.substring(0, intYear);
				String strMonth = chineseYearMonth.substring(intYear + 1, intMonth);

				time = strYear + "-" + strMonth;
			}
		}

		return time;
	}
    
    /**
     * 中文年月日的时间转 date
     * @param datetime
     * @return
     */
    public static Date parseChineseDateTime(String datetime)
	{
		Date time = null;
		if (datetime != null && !datetime.equals(""))
		{

			int intYear = datetime.indexOf("年");
			int intMonth = datetime.indexOf("月");
			int intDay = datetime.indexOf("日");
			// The input must also contain a ':' after 日; without it, intHours is -1 and the
			// substring call below throws.
			int intHours = datetime.indexOf(":");

			if (intYear != -1 && intMonth != -1 && intDay != -1)
			{
				String strYear = datetime.substring(0, intYear);
				String strMonth = datetime.substring(intYear + 1, intMonth);
				String strDay = datetime.substring(intMonth + 1, intDay);
				// Takes everything between 日 and ':' as hours, so "2014年01月05日 08:30" yields " 08"
				// with its leading space.
				String strHours = datetime.substring(intDay + 1, intHours);
				String strMinutes = datetime.substring(intHours + 1);

				// parseDateTime handles the fields, so a bad value returns null instead of
				// throwing.
				time = parseDateTime(strYear + "-" + strMonth + "-" + strDay + " " + strHours + ":" + strMinutes,
				    "yyyy-MM-dd HH:mm");
			}
		}

		return time;
	}
    
    /**
     * Same steps and result as parseChineseDate: the 年/月/日 fields are parsed as yyyy-MM-dd, with
     * null for blank or unparsable input.
     */
    public static Date parseChineseDateValue(String datetime)
	{
		Date time = null;
		if (datetime != null && !datetime.equals(""))
		{

			int intYear = datetime.indexOf("年");
			int intMonth = datetime.indexOf("月");
			int intDay = datetime.indexOf("日");

			if (intYear != -1 && intMonth != -1 && intDay != -1)
			{
				String strYear = datetime.substring(0, intYear);
				String strMonth = datetime.substring(intYear + 1, intMonth);
				String strDay = datetime.substring(intMonth + 1, intDay);

				time = parseDateTime(strYear + "-" + strMonth + "-" + strDay, "yyyy-MM-dd");
			}
		}

		return time;
	}
    
    
    /**
     * String -- float
     * @param str
     * @return
     */
    public static float parseFloatSafe(String str)
    {
    	float dateTime = 0;
        try
        {
            // Failure, including null input, gives 0.
            dateTime = Float.parseFloat(str);
        }
        catch (Exception e)
        {
        }
        return dateTime;
    }
    
    
    /**
     * null -- ""
     * @param str
     * @return
     */
    public static String nullToEmpty(String str)
    {
        // Maps null, and the literal text "null" in any case with surrounding whitespace, to "".
        // Other strings are returned untrimmed.
        if ( str == null)
        {
        	str = "";
        }
        else if(str.trim().equalsIgnoreCase("null"))
        {
        	str = "";
        }
        return str;
    }

    /**
     * null、空串或 "null" 时为 true
     * @param str
     * @return
     */
    public static boolean isEmptyOrNull(String str) {
        // True for null, whitespace-only (by trim) or "null" in any case.
        if (str == null || str.length() == 0 || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim())) {
            return true;
        }
        return false;
    }

    /**
     *  isemptyornull为false
     * @param str
     * @return
     */
    public static boolean isNotEmptyOrNull(String str) {
        return !isEmptyOrNull(str);
    }
    
    
    /**
     * 使时间为 yyyy-MM-dd 的格式
     * @param date
     * @return
     */
    public static Date truncateToDay(Date date)
    {
        SimpleDateFormat formatDate = new SimpleDateFormat();
        Date dateTime = null;
        try
        {
            formatDate.applyPattern("yyyy-MM-dd");
            // Formats to a yyyy-MM-dd string and parses it back, which drops the time of day and
            // gives local midnight in the default time zone. A null date returns null.
            dateTime = formatDate.parse(formatDate.format(date));
        }
        catch (Exception e)
        {
        }
        return dateTime;
    }
    
    
    /**
     * 得到当前中文格式的日期
     * @return
     */
    public static String getChineseDateWithWeek() 
	{
        Date date = new Date();
        // The 'E' field is the day-of-week name in the default locale.
        return (new SimpleDateFormat("yyyy年MM月dd日 E")).format(date);
    }
    
    /**
     * 得到当前时间，并转化为固定格式 yyyyMMddhhmmss
     * @return
     */
    public static String getCompactDateTime() 
	{
        Date date = new Date();
        return (new SimpleDateFormat("yyyyMMddhhmmss")).format(date);
    }
    
    
    
    /**
     * 得到当前时间，并转化为固定格式 yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getCurrentDateTime() 
	{
        Date date = new Date();
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(date);
    }
    
    
    /**
     * 随机字符串，包括数字和小写字母
     * @param count
     * @return
     */
    public static String randomAlphanumeric(int count) 
 	{
        // 36 symbols, so nextInt(36) picks each with equal chance; count of 0 or less gives "".
        char[] numbersAndLetters = {
	        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
	        'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k',
	        'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
	        'w', 'x', 'y', 'z'
        };
        Random randGen = new java.util.Random();
        StringBuffer randBuffer = new StringBuffer();
        for (int i=0; i<count; i++) 
		{
            randBuffer.append(numbersAndLetters[randGen.nextInt(numbersAndLetters.length)]);
        }
        return randBuffer.toString();
    }
    
    
    
    /**
     * 元转为分（example:1.01 ---101）
     * @param yuan
     * @return
     */
    public static  String yuanToFen(String yuan)
    {
    	if(isBlank(yuan))
    	{
    		return "0";
    	}
    	else
    	{
    		DecimalFormat decimalFormat=new DecimalFormat("0");
    		// Multiplies by 100 and formats with pattern "0", which rounds half-even to a whole
    		// number: "1.01" is 101.00000000000001 as a double and prints "101". Non-numeric text
    		// throws NumberFormatException.
    		return decimalFormat.format(Double.parseDouble(yuan)*100);//format 返回的是字符串
    	}
    }
    
    /**
     * Blank input and a value of zero both give "0.00". Other values are divided by 100 as floats
     * and formatted with "#.00": "101" gives "1.01", and values under 100 print with no integer
     * digit, e.g. "5" gives ".05".
     */
    public static String fenToYuan(String fen)
    {
    	if(isBlank(fen) || 0 == Float.parseFloat(fen))
    	{
    		return "0.00";
    	}
    	else
    	{
    		DecimalFormat decimalFormat=new DecimalFormat("#.00");//构造方法的字符格式这里如果小数不足2位,会以0补足
    		return decimalFormat.format(Float.parseFloat(fen)/100);//format 返回的是字符串
    	}
    }
    
    
    
    /**
     * 判断是否全部为ASCII码
     * @param SBC
     * @return
     */
    public static boolean isSingleByte(String SBC) 
    {
        // True only when the default charset encodes the string to exactly one byte per UTF-16
        // unit, which for UTF-8 means all ASCII.
        return SBC.getBytes().length == SBC.length() ;
    }
    
    
    /**
     * 去除小数点后面的0（e.g 10.00000 --10）
     * @param decimal
     * @return
     */
    public static String removeZeroFraction(String decimal)
	{
		if (!decimal.isEmpty() && decimal.contains(".")) 
		{
			// The fraction must be one or more digits that fit in an int: "10.00000" parses to 0
			// and gives "10", while "10." throws NumberFormatException.
			int fraction = Integer.parseInt(decimal.substring(decimal.indexOf(".") + 1, decimal.length()));
			if (fraction <= 0) 
			{
				decimal = decimal.substring(0, decimal.indexOf("."));
			}
		}
		return decimal;
	}
    
    /**
     * 金额显示: at most two decimals, trailing zeros dropped ("358.00" -- 358); blank -- 0
     * @param money
     * @return
     */
    public static String formatMoney(String money)
    {
        // The string is trimmed and parsed as a double before delegating; non-numeric text throws
        // NumberFormatException.
        return isBlank(money) ? "0" : NetworkUtils.formatMoney(Double.parseDouble(money.trim()));
    }

    /**
     * 只保留数字 (e.g "100M" -- 100)
     * @param str
     * @return
     */
    public static String extractDigits(String str)
    {
        // Keeps only ASCII 0-9, so signs and points are also removed: "-1.5" gives "15".
        return str.replaceAll("[^0-9]", "");
    }

    /**
     * 去除小数点
     * @param decimal
     * @return
     */
    public static String removeFraction(String decimal) 
	{
		// Truncates rather than rounds: "12.9" gives "12".
		if (!decimal.isEmpty() && decimal.contains(".")) 
		{
			decimal = decimal.substring(0, decimal.indexOf("."));
		}
		return decimal;
	}
    
    
    /**
     * 金额*100变为分
     * @param decimal 金额
     * @return
     */
    public static Double toCentsDouble(String decimal)
    {
        // Pads with zeros, keeps exactly two digits after the point and removes the point, so
        // extra digits are cut, not rounded. "1.5" becomes "1.50000", then "1.50", then 150.0, and
        // "1.239" gives 123.0.
        if(!decimal.isEmpty() && decimal.contains("."))
        {
            decimal   = decimal + "0000";
            String s  = new StringBuffer(decimal).substring(0,decimal.indexOf(".")+3).replace(".", "");
            return Double.valueOf(s);
        }
        // With no point, two zeros are appended: "12" gives 1200.0, and an empty string gives
        // "00", which is 0.0.
        return Double.valueOf(decimal + "00");
    }
    
    /**
     * 返回指定范围的子串
     * @param target
     * @param start
     * @param end
     * @return
     */
    public static String substringRange(String target,int start,int end){
		// String.subSequence returns a String; the bounds must satisfy 0 <= start <= end <= length
		// or it throws.
		return (String) target.subSequence(start, end);
	}
    
    
    
    
    /**
     * 传入汉字，返回拼音
     * @param str
     * @return
     */
	public static String toPinyin(String str)
	 {
		 char[] t1 = null;    
	     t1 = str.toCharArray();    
	     String[] t2 = new String[t1.length];    
	       
	     // Lowercase pinyin without tone marks, with ü written as v.
	     HanyuPinyinOutputFormat t3 = new HanyuPinyinOutputFormat();    
	     t3.setCaseType(HanyuPinyinCaseType.LOWERCASE);    
	     t3.setToneType(HanyuPinyinToneType.WITHOUT_TONE);    
	     t3.setVCharType(HanyuPinyinVCharType.WITH_V);  

	     String t4 = "";  
	     int t0 = t1.length;  
     
     try {  
         for (int i = 0; i < t0; i++) {  
        	 
             // Only characters in the U+4E00 to U+9FA5 range are converted; everything else is
             // copied as is.
             if (java.lang.Character.toString(t1[i]).matches("[\\u4E00-\\u9FA5]+")) {   
            	 
                 t2 = PinyinHelper.toHanyuPinyinStringArray(t1[i], t3);    
                 // For a character with several readings, only the first returned reading is used.
                 t4 += t2[0];    
                 
             } else
            	 
                 t4 += java.lang.Character.toString(t1[i]);    
         }  
         
     } catch (BadHanyuPinyinOutputFormatCombination e1) {  
         // If the output format is rejected, the text converted so far is returned.
         e1.printStackTrace();    
     }    
	     
	    
	     return t4;    
	}
	
	
	/**
	 * 检测字符串中是否包含数字
	 * @param str
	 * @return
	 */
	public static boolean containsDigit(String str)
	{
		boolean isContainsDigit = false;
        for (int i = 0; i < str.length(); i++) 
        {
            // Character.isDigit also accepts non-ASCII digits such as full-width ones.
            if (Character.isDigit(str.charAt(i)))
            {
            	isContainsDigit =  true;
            }
        }

        return isContainsDigit;	
    }
	
	
	
	
	/**
	 * 按照格式生成随机数类型的字符串
	 * @param length
	 * @return
	 */
	public static String randomDigits (int length){
		Random random = new Random(10);
		String code = "";
		for(int i= 0;i<length;i++){
			// Uses the last character of each value's decimal text, which is a digit for negative
			// values too; a length of 0 gives "".
			String rand = String.valueOf( random.nextInt());
			String num = rand.substring(rand.length()-1, rand.length());
			code += num;
		}
		return code;
		
	}
	
	


}
