/*
 * Holds the server endpoint addresses and a few fixed values as static fields. Every endpoint is
 * BASE_URL joined to a relative path, so all requests go to the one host chosen when the class is
 * initialized. BASE_URL is read at runtime rather than written as a literal, so it is not a
 * compile-time constant. Each URL built from it is computed once, in declaration order, when
 * Constant is first initialized, and later changes to the property do not alter those URLs. The
 * plain values kept here are literal constants: the WeChat app id, a page size of 10 list items
 * and a countdown length of 61.
 */
package com.zenmerel.crowdfunding.constant;

/**
 **  接口的地址
 */

public class Constant {

     public static final String BASE_URL = System.getProperty("crowdfunding.baseUrl", "https://app-server.example/");

    // 微信支付的ID
    public static final String WX_ID = "YOUR_WX_APP_ID";
    // 恒定加载条目的个数
    public static final int CONTENTNUMS = 10;

    /**
     * The status codes are strings rather than ints, so they match text codes and have to be
     * compared with equals. For example, a reply code of "1" matches ERROR.
     */
    public static final String ERROR = "1";// 返回错误
    /**
     * As literal String constants, these three are inlined into the classes that use them, so
     * changing a value means rebuilding those classes too.
     */
    public static final String SUCESS = "0";// 返回成功
    /**
     * The FAILURE code "99" lies outside the "0"/"1" pair, so it can never be mistaken for SUCESS
     * or ERROR.
     */
    public static final String FAILURE = "99";// 网络故障

    // 倒计时的总时长
    public static final int COUNTDOWNTIME = 61;

    // 获取说明的接口
    public static final String WANTHELP = BASE_URL+"api/activity/getInstructions";

    // 志同道合列表加载详情
    public static final String RAISELIST = BASE_URL+"api/activity/getCrowdFundingList";

    // 登陆界面
    public static final String LOGINUSER = BASE_URL+"api/user/login";

    // 注册界面
    public static final String REGISTERUSER = BASE_URL+"api/user/register";

    // 忘记密码界面
    public static final String FORGETPSW = BASE_URL+"api/user/retrievePassword";

    // 获取验证码接口
    public static final String GETAUTHCODE = BASE_URL+"api/user/getCode";

    // 修改头像的地址
    public static final String RESETHEAD = BASE_URL+"api/user/uploadImage";

    // 修改昵称的地址
    public static final String RESETNICK = BASE_URL+"api/user/revise";

    // 重置手机号码的地址
    public static final String RESETPHONE = BASE_URL+"api/pcenter/resetPhone";

    // 获取验证码的接口
    public static final String RESETPHONECODE = BASE_URL+"api/pcenter/getCode";

    // 重置登陆密码
    public static final String RESETPSW = BASE_URL+"api/user/updatePassword";

    // 上传单张图片的接口
    public static final String UPLOADSINGLEIMG = BASE_URL+"api/upload/imageOne";

    // 上传多张图片的接口
    public static final String UPLOADMULITIMG = BASE_URL+"api/upload/imageMore";

    // 首页加载推客获收益的接口
    public static final String CENTERCOUNT = BASE_URL+"api/referrer/myIndexData";
    // 用户需要填写完善的账户信息的接口
    public static final String COMMITPERFECTINFO = BASE_URL+"api/activity/insertPerfectInfo";

    // 发起互助众筹的接口
    public static final String LAUNCHHUZHU =BASE_URL+"api/activity/addCFsType1";

    // 发起低保门槛的接口
    public static final String LAUNCHFREE = BASE_URL+"api/activity/addCFsType2";

    // 获取指定城市的接口
    public static final String GETCITYLIST = BASE_URL+"api/gaode/getCityCodes";

    // 志同道合首页加载品牌
    public static final String GETCARBRAND = BASE_URL+"api/activity/getCarBrandList";

    // 进入车型列表
    public static final String GETCARTYPE = BASE_URL+"api/activity/getCarTypeList";

    // 获取款型列表接口
    public static final String GETCARYEARS = BASE_URL+"api/activity/getCarYearList";

    // 获取排量列表接口
    public static final String GETPAILIANG = BASE_URL+"api/activity/getCarDisplacementList";

    // 获取城市列表
    public static final String GETCPCITY = BASE_URL+"api/activity/getNumberCityList";

    // 提交律师评价的接口
    public static final String RELEASELAWYERPINGJIA = BASE_URL+"api/lawyer/commitComment";

    // 点击进入俱乐部查看俱乐部规则
    public static final String JLININ = BASE_URL+"api/activity/getInstructions";

    // 进入资金互助界面
    public static final String MYHELPRAISELIST = BASE_URL+"api/activity/getCFsType1";

    // 进入低保门槛界面
    public static final String MYFREERAISELIST = BASE_URL+"api/activity/getCFsType2";

    // 获取指定分类的接口
    public static final String FREERAISETYPE = BASE_URL+"api/activity/getCrowdTypeList";

    // 获取发起众筹的详情的接口
    public static final String GETRAISEDETAILS = BASE_URL+"api/activity/getCrowdFundingById";

    // 收藏项目的接口
    public static final String COLLECTRAISE = BASE_URL+"api/activity/addFavorite";

    // 取消收藏的项目的接口
    public static final String CANCELCOLLECTRAISE = BASE_URL+"api/activity/resetFavorite";

    // 发布项目举报的接口
    public static final String FABUREPORT = BASE_URL+"api/activity/reportCf";

    // 进入我的收藏界面的接口
    public static final String MYFAVORITELIST = BASE_URL+"api/activity/myFavorite";

    // 点击捐助的接口
    public static final String ALIPAY = BASE_URL+"api/alipay/createProductOrder";
    /**
     * Built from BASE_URL the same way as ALIPAY, so both donation payment endpoints follow the
     * configured host. The same Alipay and WeChat pairing appears again for lawyer consultations
     * as LAWYERALIPAY and LAWYERWXPAY.
     */
    public static final String WXPAY = BASE_URL+"api/wxPay/getWeXinOrderString";

    // ------------------------------法律咨询模块------------------------------
    // 进入法律首页的接口
    public static final String LAWYERINDEX = BASE_URL+"api/lawyer/indexData";
    // 获取法律顾问列表的接口
    public static final String GETLAWYERLIST = BASE_URL+"api/lawyer/queryLawers";

    // 获取法律顾问详情的接口
    public static final String GETLAWYERINFO = BASE_URL+"api/lawyer/queryLawerById";

    // 获取法律顾问咨询类型的接口
    public static final String GETCONSULTTYPE = BASE_URL+"api/lawyer/queryConsultTypes";

    // 提交已完成评价的信息
    public static final String SUBMITCONSULT = BASE_URL+"api/lawyer/commitEvaluate";

    // 获取我咨询的那些律师的接口
    public static final String GETMYLAWYERLIST = BASE_URL+"api/lawyer/queryMyLawers";

    // 进入指定咨询的详情接口
    public static final String GETMYLAWYERINFO = BASE_URL+"api/lawyer/queryMyLawerById";

    // 生成咨询订单的接口
    public static final String CREATECONSULTORDER = BASE_URL+"api/lawyer/createOrder";

    // 一对一咨询调用支付宝订单的接口
    public static final String LAWYERALIPAY = BASE_URL+"api/alipay/payLawyerOrder";
    // 一对一咨询调用微信支付的接口
    public static final String LAWYERWXPAY = BASE_URL+"api/wxPay/payLawyerOrder";

    // 获取法律顾问评论列表的接口
    public static final String LAWYERPINGJIALIST = BASE_URL+"api/lawyer/queryCommentByLawyer";

    // 律师咨询完成的评论列表(历史评论列表)
    public static final String HISTORYCONSULTLIST = BASE_URL+"api/lawyer/myEvaluates";

    // ------------------------------商城模块------------------------------
    // 分享注册的接口
    public static final String GETRECOMDINFO = BASE_URL+"api/referrer/referrerUrl";

    // 加载商城首页数据的接口
    public static final String STOREINDEX = BASE_URL+"api/shop/indexData";

    // 获取首页商家的信息接口
    public static final String GETNEARSHOPINFO = BASE_URL+"api/shop/mapPoint";

    // 获取分类列表的接口
    public static final String ALLSOTRETYPE = BASE_URL+"api/shop/queryTypesByPid";

    // 获取商家界面左侧分类列表的接口
    public static final String SHOPLEFTLIST = BASE_URL+"api/shop/queryTypesByShop";

    // 获取商家界面右侧分类列表调用的接口
    public static final String SHOPRIHGTLIST = BASE_URL+"api/shop/queryProductsByType";

    // 获取分类加载商城列表的接口
    public static final String TYPESTORELIST = BASE_URL+"api/shop/querybusiByType";

    // 获取商家加盟信息的接口
    public static final String JOINSTORE = BASE_URL+"api/shop/jionStore";

    // 获取商家详情的接口
    public static final String SHOPDETAILS = BASE_URL+"api/shop/queryBusiDetail";

    // 获取商品详情的接口
    public static final String GOODSDETAILS = BASE_URL+"api/shop/queryProductDetail";

    // 获取商家搜索推荐的接口
    public static final String GETSEARCHRECOMD = BASE_URL+"api/shop/searchHotTag";

    // 获取商品搜索列表的接口
    public static final String GETGOODSEARCHLIST = BASE_URL+"api/shop/searchProduct";

    // 收藏商家的接口
    public static final String ATTENTSHOP = BASE_URL+"api/shop/addAttention";

    // 取消收藏的接口
    public static final String CANCELATTENTSHOP = BASE_URL+"api/shop/resetAttention";

    // 立即购买的接口
    public static final String GETORDERINFO = BASE_URL+"api/shop/buyProduct";

    // 修改订单的地址
    public static final String RESETORDERADDRESS = BASE_URL+"api/shop/modiAddrForOrder";

    // 商品品论--用户评论的数据
    public static final String GOODSPINGJIALIST = BASE_URL+"api/shop/queryCommentByProduct";

    // 商品详情界面提交评论的接口
    public static final String GOODSPINGJIA = BASE_URL+"api/shop/commitComment";

    // 获取地址列表的接口
    public static final String ADDRESSLIST = BASE_URL+"api/user/queryShippingAdress";

    // 设置默认地址的接口
    public static final String SETDEFAULT = BASE_URL+"api/user/setDefaultAddress";

    // 添加地址的接口
    public static final String INSERTADDRESS = BASE_URL+"api/user/addShippingAddress";

    // 编辑地址的接口
    public static final String EDITADDRESS = BASE_URL+"api/user/mergeShippingAddress";

    // 删除地址的接口
    public static final String DELETEADDRESS = BASE_URL+"api/user/delShippingAddress";

    // 订单列表的获取
    public static final String ORDERLIST = BASE_URL+"api/orderStatus/queryOrderByType";

    // 获取物流信息的接口
    public static final String GETORDERDETAILSINFO = BASE_URL+"api/orderStatus/queryOrder";

    // 商品的收藏列表的接口
    public static final String MYCOLLECTGOODSLIST = BASE_URL+"api/shop/myFavorite";

    // 消费者--点击取消订单的接口
    public static final String CANCELORDER = BASE_URL+"api/orderStatus/cancelOrder";

    // 消费者--点击确认收货的接口
    public static final String CONFIRMORDER= BASE_URL+"api/orderStatus/confirmOrder";

    // 发起退款申请的接口
    public static final String ASKREFUND  = BASE_URL+"api/orderStatus/applyBack";

    // 商品详情点击收藏的接口
    public static final String COLLECTGOODS = BASE_URL+"api/shop/addFavorite";

    // 取消收藏的接口
    public static final String CANCELCOLLECTGOODS = BASE_URL+"api/shop/resetFavorite";

    // 我的举报列表的接口
    public static final String MYREPORTLIST = BASE_URL+"api/pcenter/myReport";
    // 注册协议的接口
    public static final String REGISTERXIEYI = BASE_URL+"/api/H5/xieyi.html";

    // 获取关注的列表的接口
    public static final String GETMYATTENTELIST = BASE_URL+"api/shop/myAttention";

    // 获取用户浏览过的商品列表的接口
    public static final String GETMYBROWSELIST = BASE_URL+"api/shop/myBrowseLog";

    // 清除浏览历史的接口
    public static final String CLEARMYBROWSELIST = BASE_URL+"api/shop/delBrowseLog";

    // 获取绑定银行卡的列表的接口
    public static final String BANKLIST = BASE_URL+"api/pcenter/myBanks";

    // 获取银行卡信息的接口
    public static final String ENTRYCARINFO = BASE_URL+"api/pcenter/bankCardInfo";

    // 绑定支付宝的接口
    public static final String BINDALIPAY = BASE_URL+"api/pcenter/operaALiAcct";

    // 删除已绑定的银行卡的接口
    public static final String DELETEBANKCARD = BASE_URL+"api/pcenter/delMyBanks";
    // 获取绑定的支付宝的信息的接口
    public static final String GETMYALIPAY = BASE_URL+"api/pcenter/myALiAcct";


    // 验证交易密码的接口
    public static final String VERTIFYPAYPSW = BASE_URL+"api/pcenter/verifyPayPwd";


    // 设置交易密码的接口
    public static final String SETPAYPSW = BASE_URL+"api/user/newPayPassword";


    // 验证验证码的接口
    public static final String VERTIFYCODE = BASE_URL+"api/pcenter/verifyCode";

    // 获取验证码的接口
    public static final String VERTIFYBANKCAR = BASE_URL+"api/pcenter/getBandCode";

    // 进入综合账单的接口
    public static final String MYACCOUNTBILL = BASE_URL+"api/referrer/myAccountLog";

    // 进入我的汽车列表界面接口
    public static final String MYRECOMDCARS = BASE_URL+"api/referrer/myRefPersion";

    // 进入商家列表接口
    public static final String MYRECOMDSTORES = BASE_URL+"api/referrer/myRefShop";

    // 进入推荐收益记录列表
    public static final String MYRECOMDEARNING = BASE_URL+"api/referrer/myEarnings";

    // 用户进入历史浏览界面的接口
    public static final String MYBROWSELIST = BASE_URL+"api/pcenter/myBrowseLog";

    // 清除历史浏览记录的接口
    public static final String CLEARMYBROWSE = BASE_URL+"api/pcenter/delBrowseLog";

    // 进入我的界面获取APP最新版本的接口
    public static final String GETVERSIONINFO = BASE_URL+"api/pcenter/version";

    // 进入我的帮助界面
    public static final String MYHELPLIST = BASE_URL+"api/pcenter/helpList";

    // 提交意见反馈界面是的接口
    public static final String MYFEEDBACK = BASE_URL+"api/pcenter/commitSuggest";

    // 查看历史建议的接口
    public static final String MYHISFEEDBACK = BASE_URL+"api/pcenter/mySuggest";

    // 进入提现界面的接口
    public static final String WITHDRAWAL = BASE_URL+"api/pcenter/wantDeposit";

    // 救助协议
    public static final String HELPXIEYI = BASE_URL+"/api/H5/jiuzhu.html";

    // 进入 关于我们的界面
    public static final String ABOUTUS = BASE_URL+"/api/H5/about.html";

    // 完善信息的信息
    public static final String PERFECTXIEYI = BASE_URL+"/api/H5/xieyi.html";

}
