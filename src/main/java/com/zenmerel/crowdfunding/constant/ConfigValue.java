package com.zenmerel.crowdfunding.constant;

/**
 **  SharedPreferences 存取数据的key值
 */

public class ConfigValue {
    // 用户id
    public static final String userID = "userID";
    // 用户昵称
    public static final String userNick = "userNick";
    // 用户头像地址
    public static final String userHead = "userHead";
    // 用户手机号码
    public static final String userPhone = "userPhone";
    // 用户token
    public static final String token = "token";
    // 用户推荐收益
    public static final String userIncome = "userIncome";
    // 客服电话
    public static final String lsptPhone = "lsptPhone";
    // 推客成为第几级经销商
    public static final String isDaili = "isDaili";
    // 是否需要完善个人信息
    public static final String isPerfectInfo = "isPerfectInfo";
    // 记录开机启动状态
    public static final String isFirstOpen = "isFirstOpen";
    // 城市名称
    public static final String cityName = "cityName";
    // 城市编号
    public static final String cityCodeId = "cityCodeId";
    // 首页分类搜索城市编号
    public static final String cityOneKeyCode = "cityOneKeyCode";
    // 商城城市名称
    public static final String cityStoreName = "cityStoreName";
    // 商城控制编号
    public static final String cityStoreCode = "cityStoreCode";

    // 记录搜索的品牌名称
    public static final String brandHistoryName = "brandHistoryName";
    // 记录搜索的品牌id
    public static final String brandHistoryId = "brandHistoryId";

    // 是否设置交易密码
    public static final String isSetPayPwd = "isSetPayPwd";

    // 查询极光的id,用于后台推送
    public static final String jPushID = "jPushID";
}
