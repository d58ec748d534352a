/*
 * Targets the router's createOrderService-V2 method with the caller's name-value parameters and
 * builds a CreateOrderServiceEntity from the reply by hand rather than with Gson. Every path
 * copies statusCode, payType and payFlag, and payType together with statusCode decides whether the
 * nested requestVO object is read. When statusCode is "1", payType "1" fills the Z-prefixed fields
 * of a RequestVOEntity from ten keys, and payType "2" fills the W-prefixed fields from eight.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.CreateOrderServiceEntity;
import com.example.yiyaoguan111.entity.RequestVOEntity;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderServiceAPI extends BaseAPI {

	public CreateOrderServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=createOrderService-V2");
	}

	@Override
	public CreateOrderServiceEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		String json  = jsonObject.toString();
		// The reply is serialized and parsed again into a separate JSONObject, and all reads below
		// use that copy.
		JSONObject object = new JSONObject(json);
		// getString throws JSONException when a key is absent, so errorMessage must be in the
		// reply even on success, and a numeric value comes back as its text, so 1 reads as "1".
		String statusCode = object.getString("statusCode");
		String errorMessage = object.getString("errorMessage");
		String payType = object.getString("payType");
		String payFlag = object.getString("payFlag");
		// Plain string comparison picks the branch. For example, payType "2" with statusCode "0"
		// lands in the failure path at the second else, and payType "3" skips requestVO whatever
		// statusCode holds.
		if (payType.equals("1")) {
			if (statusCode.equals("1")) {
				// getJSONObject throws if requestVO is missing or is not an object, so a success
				// reply without it raises JSONException instead of returning.
				JSONObject jsonObject2 = object.getJSONObject("requestVO");
				CreateOrderServiceEntity entity2Entity = new CreateOrderServiceEntity();
				RequestVOEntity entityEntity = new RequestVOEntity();
				String out_trade_no = jsonObject2.getString("out_trade_no");
				String subject = jsonObject2.getString("subject");
				String payment_type = jsonObject2.getString("payment_type");
				String seller_id = jsonObject2.getString("seller_id");
				String total_fee = jsonObject2.getString("total_fee");
				String body = jsonObject2.getString("body");
				String it_b_pay = jsonObject2.getString("it_b_pay");
				String extern_token = jsonObject2.getString("extern_token");
				String notify_url = jsonObject2.getString("notify_url");
				String orderid = jsonObject2.getString("orderId");
				entityEntity.setZout_trade_no(out_trade_no);
				entityEntity.setZsubject(subject);
				entityEntity.setZpayment_type(payment_type);
				entityEntity.setZseller_id(seller_id);
				entityEntity.setZtotal_fee(total_fee);
				entityEntity.setZbody(body);
				entityEntity.setZit_b_pay(it_b_pay);
				entityEntity.setZextern_token(extern_token);
				entityEntity.setZnotify_url(notify_url);
				entityEntity.setZorderId(orderid);
				// errorMessage is not copied on this success path, so it stays at the entity's
				// default.
				entity2Entity.setStatusCode(statusCode);
				entity2Entity.setPayType(payType);
				entity2Entity.setPayFlag(payFlag);
				entity2Entity.setRequestVOEntity(entityEntity);
				return entity2Entity;
			}else {
				CreateOrderServiceEntity entity2Entity2 = new CreateOrderServiceEntity();
				entity2Entity2.setStatusCode(statusCode);
				entity2Entity2.setErrorMessage(errorMessage);
				entity2Entity2.setPayType(payType);
				entity2Entity2.setPayFlag(payFlag);
				return entity2Entity2;
			}
		} else if (payType.equals("2")) {
			if (statusCode.equals("1")) {
				JSONObject jsonObject2 = object.getJSONObject("requestVO");
				CreateOrderServiceEntity entity2Entity = new CreateOrderServiceEntity();
				RequestVOEntity entityEntity = new RequestVOEntity();
				// This has the same shape as the payType "1" branch, but eight keys, orderId among
				// them, go to the W-prefixed setters.
				String appid = jsonObject2.getString("appid");
				String noncestr = jsonObject2.getString("noncestr");
				String packages = jsonObject2.getString("packages");
				String partnerid = jsonObject2.getString("partnerid");
				String prepayid = jsonObject2.getString("prepayid");
				String sign = jsonObject2.getString("sign");
				String timestamp = jsonObject2.getString("timestamp");
				String orderId = jsonObject2.getString("orderId");
				entityEntity.setWappid(appid);
				entityEntity.setWnoncestr(noncestr);
				entityEntity.setWpackages(packages);
				entityEntity.setWpartnerid(partnerid);
				entityEntity.setWprepayid(prepayid);
				entityEntity.setWsign(sign);
				entityEntity.setWtimestamp(timestamp);
				entityEntity.setWorderId(orderId);
				entity2Entity.setStatusCode(statusCode);
				entity2Entity.setPayType(payType);
				entity2Entity.setPayFlag(payFlag);
				entity2Entity.setRequestVOEntity(entityEntity);
				return entity2Entity;
			}else {
				CreateOrderServiceEntity entity2Entity2 = new CreateOrderServiceEntity();
				entity2Entity2.setStatusCode(statusCode);
				entity2Entity2.setErrorMessage(errorMessage);
				entity2Entity2.setPayType(payType);
				entity2Entity2.setPayFlag(payFlag);
				return entity2Entity2;
			}
		}else{
			// Any payType other than "1" or "2" returns the plain result without checking
			// statusCode.
			CreateOrderServiceEntity entity2Entity2 = new CreateOrderServiceEntity();
			entity2Entity2.setStatusCode(statusCode);
			entity2Entity2.setErrorMessage(errorMessage);
			entity2Entity2.setPayType(payType);
			entity2Entity2.setPayFlag(payFlag);
			return entity2Entity2;
		}
	}
}
