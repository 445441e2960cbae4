/*
 * Holds only static final String constants. These are compile-time constants, so the compiler
 * inlines them into callers, and changing one requires recompiling every class that uses it.
 */
package cyridex.com.cyridex.http;

public class Constant {

    /**
     * 默认客服appkey
     */
    public static final String DEFAULT_CUSTOMER_APPKEY = "YOUR_CUSTOMER_APPKEY";
    /**
     * 默认客服账号
     */
    public static final String DEFAULT_CUSTOMER_ACCOUNT = "service_account";
    /**
     * 默认新用户昵称
     */
    public static final String DEFAULT_NICK_NAME = "Cherish";
    /**
     * 默认项目ID
     */
    public static final String DEFAULT_PROJECT_ID = "YOUR_PROJECT_ID";

    /**
     * 默认租户ID
     */
    public static final String DEFAULT_TENANT_ID = "YOUR_TENANT_ID";

}
