/*
 * Turns the per-slot fields of a PhoneDetails into string-keyed maps for reporting. getSimDataMap
 * picks one slot's identity and network fields and, as a side effect, saves that slot's IMEI
 * through SharedPreferenceTool. getSimDataList builds one map per SIM and adds the second map only
 * when the details report dual SIM. Both methods log their result through LogUtils.e before
 * returning it.
 */
package com.peldavia.news.common.utils.dualsim;

import android.content.Context;

import com.velrano.util.LogUtils;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.dualsim.models.PhoneDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DualSimCardUtil {

    public static Map<String, Object> getSimDataMap(Context context, int slot, PhoneDetails phoneDetails) {
        Map<String, Object> map = new HashMap<>();
        // Only slot 2 selects the second SIM's fields. Any other value, such as 0 or 1, falls
        // through to the first SIM.
        if (slot == 2) {
            map.put("SubscriberId", phoneDetails.getSecondImsi());
            map.put("phone", phoneDetails.getSecondNumber());
            map.put("simCardNumber", phoneDetails.getSecondSimID());
            map.put("supplierCode", phoneDetails.getSecondSimOperator());
            map.put("supplierName", phoneDetails.getSecondSimOperatorName());
            map.put("nation", phoneDetails.getSecondCountryIso());
            map.put("networkOwn", phoneDetails.getSecondNetworkOwn());
            map.put("networkOwnName", phoneDetails.getSecondNetworkOwnName());
            map.put("networkType", phoneDetails.getSecondNetworkType());
            // The IMEI is written to preferences rather than put in the returned map.
            SharedPreferenceTool.getInstance().saveImei(context, phoneDetails.getSecondImei());
        } else {
            map.put("SubscriberId", phoneDetails.getFirstImsi());
            map.put("phone", phoneDetails.getFirstNumber());
            map.put("simCardNumber", phoneDetails.getFirstSimID());
            map.put("supplierCode", phoneDetails.getFirstSimOperator());
            map.put("supplierName", phoneDetails.getFirstSimOperatorName());
            map.put("nation", phoneDetails.getFirstCountryIso());
            map.put("networkOwn", phoneDetails.getFirstNetworkOwn());
            map.put("networkOwnName", phoneDetails.getFirstNetworkOwnName());
            map.put("networkType", phoneDetails.getFirstNetworkType());
            SharedPreferenceTool.getInstance().saveImei(context, phoneDetails.getFirstImei());
        }

        LogUtils.e("getSIMData map: " + map.toString());
        return map;
    }

    /**
     * 获取双卡信息
     */
    public static List<Map<String, Object>> getSimDataList(Context context, PhoneDetails phoneDetails) {
        List<Map<String, Object>> sim = new ArrayList<>();
        // A null phoneDetails fails here with a NullPointerException before any map is built.
        LogUtils.e("phoneDetails \n" + phoneDetails.toString());
        // Unlike getSimDataMap, these maps leave out SubscriberId and phone and carry only the
        // card, operator, country and network fields.
        Map<String, Object> map1 = new HashMap();
        map1.put("simCardNumber", phoneDetails.getFirstSimID());
        map1.put("supplierCode", phoneDetails.getFirstSimOperator());
        map1.put("supplierName", phoneDetails.getFirstSimOperatorName());
        map1.put("nation", phoneDetails.getFirstCountryIso());
        map1.put("networkOwn", phoneDetails.getFirstNetworkOwn());
        map1.put("networkOwnName", phoneDetails.getFirstNetworkOwnName());
        map1.put("networkType", phoneDetails.getFirstNetworkType());
        sim.add(map1);
        // The first SIM's map is added unconditionally, so the list has one entry on a single-SIM
        // phone and two on a dual-SIM phone.
        if (phoneDetails.isDualSIM()) {
            Map<String, Object> map2 = new HashMap();
            map2.put("simCardNumber", phoneDetails.getSecondSimID());
            map2.put("supplierCode", phoneDetails.getSecondSimOperator());
            map2.put("supplierName", phoneDetails.getSecondSimOperatorName());
            map2.put("nation", phoneDetails.getSecondCountryIso());
            map2.put("networkOwnName", phoneDetails.getSecondNetworkOwnName());
            map2.put("networkOwn", phoneDetails.getSecondNetworkOwn());
            map2.put("networkType", phoneDetails.getSecondNetworkType());
            sim.add(map2);
        }
        LogUtils.e("sim" + sim.toString());
        return sim;
    }

}
