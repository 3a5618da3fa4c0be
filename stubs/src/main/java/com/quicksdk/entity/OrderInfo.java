// Stand-in for QuickSDK's order (the billing SDK is not rebuilt): keeps what the game sets, in a
// readable form for the stand-ins' log.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {

    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setCpOrderID(String cpOrderID) { fields.put("cpOrderID", cpOrderID); }
    public void setGoodsName(String goodsName) { fields.put("goodsName", goodsName); }
    public void setCount(int count) { fields.put("count", count); }
    public void setAmount(double amount) { fields.put("amount", amount); }
    public void setGoodsID(String goodsID) { fields.put("goodsID", goodsID); }
    public void setGoodsDesc(String goodsDesc) { fields.put("goodsDesc", goodsDesc); }
    public void setPrice(double price) { fields.put("price", price); }
    public void setExtrasParams(String extrasParams) { fields.put("extrasParams", extrasParams); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
