// Stand-in for the U8 framework's PayParams (the framework is not in this project): the order that
// U8Proxy.getOrder sends. price is in fen.
package com.u8.sdk;

public class PayParams {

    private String uid;
    private String serverId;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String cp_order_num;
    private int price;
    private String extension;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public int getRoleLevel() { return roleLevel; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public String getCp_order_num() { return cp_order_num; }
    public void setCp_order_num(String cp_order_num) { this.cp_order_num = cp_order_num; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public String getExtension() { return extension; }
    public void setExtension(String extension) { this.extension = extension; }
}
