/* Part of the backend replacement (see Backend): the account endpoints (login, codes, passwords, user info, real-name check). */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

class AccountApi {
    private final Store store;

    AccountApi(Backend b) {
        store = b.store;
        b.route("app_user/login", c -> {
            Store.User u = store.byPhone(c.str("phone"));
            if (u == null || !u.password.equals(c.str("password"))) throw new Backend.Fail("账号或密码错误");
            return Backend.Reply.ok(signIn(u));
        });
        b.route("app_user/fastCode", c -> sendCode(account(c.str("phone")), "login"));
        b.route("app_user/getCode", c -> sendCode(account(c.str("phone")), "login"));
        b.route("app_user/loginF", c -> {
            Store.User u = account(c.str("phone"));
            if (!store.takeCode(u.phone, "login", c.str("result"))) throw new Backend.Fail("验证码错误");
            return Backend.Reply.ok(signIn(u));
        });
        b.route("app_user/findCode", c -> sendCode(account(c.str("phone")), "find"));
        b.route("app_user/findPassword", c -> {
            Store.User u = account(c.str("phone"));
            String password = need(c.str("password"), "请输入新密码");
            if (!store.takeCode(u.phone, "find", c.str("result"))) throw new Backend.Fail("验证码错误");
            u.password = password;
            return Backend.Reply.ok(null);
        });
        b.route("app_center/get", c -> {
            Store.User u = c.user();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", u.id);
            info.put("logo", store.logoUrl(u.logo));
            info.put("gold", Store.num(u.gold));
            info.put("status", u.status);
            info.put("finish", u.finish);
            info.put("truename", u.truename);
            info.put("card_id", u.card_id);
            info.put("bank_no", u.bank_no);
            info.put("bank_name", u.bank_name);
            info.put("wechat_no", u.wechat_no);
            info.put("alipay_no", u.alipay_no);
            info.put("bank_phone", u.bank_phone);
            return Backend.Reply.ok(info);
        });
        b.route("app_center/reset", c -> {
            Store.User u = c.user();
            if (!u.password.equals(c.str("oldPassword"))) throw new Backend.Fail("旧密码错误");
            u.password = need(c.str("password"), "请输入新密码");
            return Backend.Reply.ok(null);
        });
        b.route("app_center/saleCode", c -> sendCode(own(c), "sale"));
        b.route("app_center/salePassword", c -> {
            Store.User u = own(c);
            String salepwd = need(c.str("salepwd"), "请输入交易密码");
            if (!store.takeCode(u.phone, "sale", c.str("result"))) throw new Backend.Fail("验证码错误");
            u.salepwd = salepwd;
            return Backend.Reply.ok(null);
        });
        b.route("app_center/certCode", c -> sendCode(uncertified(c), "cert"));
        b.route("app_center/finish", c -> {
            Store.User u = uncertified(c);
            String truename = need(c.str("truename"), "请输入真实姓名");
            String cardId = need(c.str("card_id"), "请输入身份证号");
            String bankNo = need(c.str("bank_no"), "请输入银行卡号");
            String bankName = need(c.str("bank_name"), "请输入银行名称");
            String wechatNo = need(c.str("wechat_no"), "请输入微信账号");
            String alipayNo = need(c.str("alipay_no"), "请输入支付宝账号");
            u.truename = truename;
            u.card_id = cardId;
            u.bank_no = bankNo;
            u.bank_name = bankName;
            u.wechat_no = wechatNo;
            u.alipay_no = alipayNo;
            u.bank_phone = c.str("bank_phone").trim().isEmpty() ? u.phone : c.str("bank_phone").trim();
            u.finish = 1;
            return Backend.Reply.ok(null);
        });
    }

    /** The account for an 11-digit phone number. */
    private Store.User account(String phone) throws Backend.Fail {
        if (!phone.matches("\\d{11}")) throw new Backend.Fail("请输入正确的手机号码");
        Store.User u = store.byPhone(phone);
        if (u == null) throw new Backend.Fail("该手机号尚未注册");
        return u;
    }

    /** The token's user, when the phone sent is that user's own. */
    private Store.User own(Backend.Call c) throws Backend.Fail {
        Store.User u = c.user();
        if (!u.phone.equals(c.str("phone"))) throw new Backend.Fail("手机号与当前账号不符");
        return u;
    }

    private Store.User uncertified(Backend.Call c) throws Backend.Fail {
        Store.User u = c.user();
        if (u.finish == 1) throw new Backend.Fail("您已完成实名认证");
        return u;
    }

    private Backend.Reply sendCode(Store.User u, String purpose) {
        store.issueCode(u.phone, purpose);
        return Backend.Reply.ok(null);
    }

    private Map<String, Object> signIn(Store.User u) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", u.id);
        bean.put("appuser_id", u.appuser_id);
        bean.put("token", store.newToken(u));
        bean.put("phone", u.phone);
        return bean;
    }

    private static String need(String value, String desc) throws Backend.Fail {
        if (value.trim().isEmpty()) throw new Backend.Fail(desc);
        return value;
    }
}
