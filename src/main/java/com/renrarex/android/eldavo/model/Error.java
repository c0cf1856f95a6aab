/*
 * Carries a server error code and message as strings and turns numeric codes into fixed display
 * text through toErrorMessage(int). The getters replace empty values with "0" and "".
 * ErrorAdapter, a Gson TypeAdapter, reads and writes an Error as two consecutive bare string
 * values, code first and then message, instead of as a JSON object.
 */
package com.renrarex.android.eldavo.model;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * 오류 결과
 *
 */
public class Error
{
	@Expose @SerializedName("errorCode") 		private String errorCode;
	@Expose @SerializedName("errorMessage") 	private String errorMessage;


	public Error(String intError, String message )
	{
		this.errorMessage = message;
		this.errorCode    = intError;
	}


	/**
	 * 오류 내용
	 * @param code
	 */
	public static String toErrorMessage(String code)
	{
		// Integer.parseInt throws NumberFormatException for null or non-numeric text, and this
		// overload does not catch it.
		return toErrorMessage( Integer.parseInt(code) );
	}


	public String getErrorCode()
	{
		// An empty or null code reads as "0", which toErrorMessage maps to an empty message.
		return TextUtils.isEmpty(errorCode)?"0":errorCode;
	}

	public int getErrorCodeNo()
	{
		int intError = 0;
		try {
			// A non-numeric code such as "E1" yields 0 instead of an exception.
			intError = Integer.parseInt( getErrorCode() );
		} catch (NumberFormatException e) {
			intError = 0;
		}
		return intError;
	}

	public String getErrorMessage()
	{
		return TextUtils.isEmpty(errorMessage)?"":errorMessage;
	}

	public void setErrorCode(String errorCode)
	{
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}



	/**
	 * An empty code becomes "0" and returns "". A non-numeric code throws NumberFormatException,
	 * because it goes through the uncaught String overload.
	 */
	public String toDetaillMessage()
	{
		return toErrorMessage(getErrorCode());
	}

	/**
	 * 오류 내용
	 * @param i
	 */
	public static String toErrorMessage(int i)
	{
		String str = "";
		switch(i)
		{
			// Only code 0 returns an unprefixed empty string. Every other code is prefixed, e.g.
			// 113 gives "[113] " followed by its text, and an unlisted 999 gives "[999]
			// UNKNOWN(999)".
			case 0:  return "";
			case 100:  str = "비정상적인 접근입니다."; break;
			case 101:  str = "Valid email authentication key [key] (이메일 인증키)"; break;
			case 102:  str = "Valid cell phone number [phone] (휴대폰 번호)"; break;
			case 103:  str = "휴대폰 인증번호 발송 오류"; break;
			case 104:  str = "Verify email authentication keys [key] (이메일 인증키 확인)"; break;
			case 105:  str = "비밀번호 설정 실패"; break;
			case 106:  str = "비밀번호 또는 인증번호 확인 실패"; break;
			case 107:  str = "Please enter Login ID [login] (사용자 아이디(이메일) 입력)"; break;
			case 108:  str = "이미 인증 완료된 계정입니다."; break;
			case 109:  str = "Verification email sent Please check your email! (인증 이메일 발송)"; break;
			case 110:  str = "회원권한 중지"; break;
			case 111:  str = "회원등록이 필요합니다."; break;
			case 112:  str = "Please enter Login Password [password] (사용자 비밀번호 입력)"; break;
			case 113:  str = "로그인 실패"; break;

			case 121:  str = "등록되지 않은 사용자 입니다."; break;
			case 122:  str = "Valid startdate, starttime, enddate, endtime (예약날짜, 예약시간)"; break;
			case 123:  str = "Valid carno (차량 일련 번호)"; break;
			case 124:  str = "Valid carpark_no (차고지 번호)"; break;
			case 125:  str = "이메일 인증키 만료"; break;
			case 126:  str = "예약상태가 없습니다."; break;
			case 127:  str = "예약상태를 확인하세요."; break;
			case 128:  str = "예약번호가 없습니다."; break;
			case 129:  str = "예약상태 오류"; break;
			case 130:  str = "예약시간 오류"; break;
			case 131:  str = "예약 하려는 시간이 예약 또는 사용시간과 중복이 됩니다. 예약 또는 사용 시간을 확인하세요."; break;
			case 132:  str = "취소된 예약 입니다."; break;

			case 141:  str = "Page does not exist (페이지번호)"; break;
			case 142:  str = "Title does not exist (제목)"; break;
			case 143:  str = "Content does not exist (내용)"; break;
			case 144:  str = "1:1문의 등록 실패"; break;
			case 219:  str = "인증정보 오류"; break;
			default: str = "UNKNOWN("+i+")";  break;
		}
		return "["+i+"] "+str;
	}



	public static class ErrorAdapter extends TypeAdapter<Error>
	{
		@Override
		public Error read(JsonReader reader) throws IOException
		{
			// Consumes the null token so the reader stays positioned correctly for the next value.
			if ( reader.peek() == JsonToken.NULL) {
				reader.nextNull();
		        return null;
		    }

			try
			{
				// Expects two consecutive string or number tokens with no surrounding object. Any
				// other token makes nextString throw IllegalStateException, which yields
				// Error("0","").
				String errorCode = reader.nextString();
				String errorMessage = reader.nextString();

				return new Error(errorCode, errorMessage );

			}catch ( IllegalStateException ex)
			{
				ex.printStackTrace();
				return new Error("0","");
			}
		}

		@Override
		public void write(JsonWriter writer, Error error) throws IOException
		{
			if ( error == null ) {
				writer.nullValue();
				return;
			}

			// Mirrors read(): writes two bare values through the getters, so null fields are
			// written as "0" and "".
			writer.value(error.getErrorCode());
			writer.value(error.getErrorMessage());
	    }
	}

}
