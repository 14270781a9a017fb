package com.zenmerel.crowdfunding.constant;

/**
 **  缓存时间常量
 */

public interface CacheConstants {

    /** 缓存一秒 */
    int SEC = 1;
    /** 缓存60秒 */
    int MIN = 60;
    /** 缓存60分钟 */
    int HOUR = 3600;
    /** 缓存一天 */
    int DAY = 86400;
}
