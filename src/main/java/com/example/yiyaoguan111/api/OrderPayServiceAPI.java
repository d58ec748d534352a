/*
 * Calls the router's orderPayService method and builds an OrderPayServiceEntity by hand from the
 * reply, choosing which requestVO keys to read by payType. A payType of "1" fills the Z-prefixed
 * fields of an OrderRequestVO, "2" fills the W-prefixed fields, and any other value keeps only
 * statusCode and payType with no OrderRequestVO attached.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.OrderPayServiceEntity;
import com.example.yiyaoguan111.entity.OrderRequestVO;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayServiceAPI extends BaseAPI {

	public OrderPayServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=orderPayService");
	}

	@Override
	public OrderPayServiceEntity handlerResult(JSONObject jsonObject) throws JSONException {
		// A fresh JSONObject is parsed from the argument's text, and every read below comes from
		// that copy.
		String jsonString = jsonObject.toString(); 
		JSONObject json = new JSONObject(jsonString);
		// statusCode and payType must both be present, because getString throws JSONException on a
		// missing key and that aborts the whole decode.
		String statusCode = json.getString("statusCode"); 
		String payType = json.getString("payType"); 
		// The match is on exact strings, so a payType of "01" or " 1" falls through to the last
		// branch.
		if (payType.equals("1")) {
			// getJSONObject throws if requestVO is absent or not a JSON object, so a "1" or "2"
			// reply needs it.
			JSONObject requestVO = json.getJSONObject("requestVO");
			OrderPayServiceEntity orderPayServiceEntity = new OrderPayServiceEntity();
			OrderRequestVO orderRequestVO = new OrderRequestVO();
			// All ten of these keys must exist in requestVO, or getString throws and no entity is
			// returned; their values are passed as read to the Z setters.
			String out_trade_no = requestVO.getString("out_trade_no"); 
			String subject = requestVO.getString("subject"); 
			String payment_type = requestVO.getString("payment_type"); 
			String seller_id = requestVO.getString("seller_id"); 
			String total_fee = requestVO.getString("total_fee");
			String body = requestVO.getString("body"); 
			String it_b_pay = requestVO.getString("it_b_pay"); 
			String extern_token = requestVO.getString("extern_token"); 
			String notify_url = requestVO.getString("notify_url"); 			
			String orderId = requestVO.getString("orderId"); 
			orderRequestVO.setZout_trade_no(out_trade_no);
			orderRequestVO.setZsubject(subject);
			orderRequestVO.setZpayment_type(payment_type);
			orderRequestVO.setZseller_id(seller_id);
			orderRequestVO.setZtotal_fee(total_fee);
			orderRequestVO.setZbody(body);
			orderRequestVO.setZit_b_pay(it_b_pay);
			orderRequestVO.setZextern_token(extern_token);
			orderRequestVO.setZnotify_url(notify_url);
			orderRequestVO.setZorderId(orderId);
			
			orderPayServiceEntity.setStatusCode(statusCode);
			orderPayServiceEntity.setPayType(payType);
			orderPayServiceEntity.setRequestVO(orderRequestVO);
			return orderPayServiceEntity;
		}else if (payType.equals("2")) {
			JSONObject requestVO = json.getJSONObject("requestVO");
			OrderPayServiceEntity orderPayServiceEntity = new OrderPayServiceEntity();
			OrderRequestVO orderRequestVO = new OrderRequestVO();
			// This branch needs eight keys, orderId among them, and passes them to the W setters;
			// the reply key "packages" feeds setWpackages.
			String appid = requestVO.getString("appid"); 
			String noncestr = requestVO.getString("noncestr"); 
			String packages = requestVO.getString("packages"); 
			String partnerid = requestVO.getString("partnerid"); 
			String prepayid = requestVO.getString("prepayid"); 
			String sign = requestVO.getString("sign"); 
			String timestamp = requestVO.getString("timestamp"); 
			String orderId = requestVO.getString("orderId"); 		
			orderRequestVO.setWappid(appid);
			orderRequestVO.setWnoncestr(noncestr);
			orderRequestVO.setWpackages(packages);
			orderRequestVO.setWpartnerid(partnerid);
			orderRequestVO.setWprepayid(prepayid);
			orderRequestVO.setWsign(sign);
			orderRequestVO.setWtimestamp(timestamp);
			orderRequestVO.setWorderId(orderId);

			orderPayServiceEntity.setStatusCode(statusCode);
			orderPayServiceEntity.setPayType(payType);
			orderPayServiceEntity.setRequestVO(orderRequestVO);
			return orderPayServiceEntity;
		}else {
			// No requestVO member of the reply is read on this path, so no OrderRequestVO is
			// attached.
			OrderPayServiceEntity orderPayServiceEntity = new OrderPayServiceEntity();
			orderPayServiceEntity.setStatusCode(statusCode);
			orderPayServiceEntity.setPayType(payType);
			return orderPayServiceEntity;
		}
	}
}
