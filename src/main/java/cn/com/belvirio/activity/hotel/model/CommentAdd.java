package cn.com.belvirio.activity.hotel.model;

/**
 * 点评提交请求
 */
public class CommentAdd {
	/**
	 * According to the notes, code "000000" means success and "1" a system error. All fields start
	 * empty.
	 */
	public String code = "";//	类型：String	000000-成功；1-系统错误
	public String msg = "";//	类型：String	消息描述
	public String resultCode = "";//	类型：String	提交成功提示语
	public String result = "";//	类型：String	错误码
	@Override
	public String toString() {
		return "CommentAdd [code=" + code + ", msg=" + msg + ", resultCode=" + resultCode + ", result=" + result + "]";
	}

	
}
