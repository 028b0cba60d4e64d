/*
 * Checks account rules of the backend stub through the app's own presenters and models rather than
 * raw HTTP. Each presenter gets a dynamic-proxy view that records the first argument of every void
 * callback into mCalls and answers getters from mAnswers. await idles the main looper until the
 * named callback arrives and takes its oldest argument. login chains picture code, SMS code and
 * login by feeding each recorded result back as a view answer. Envelope calls subscribe directly
 * with an RxSubscriber whose errors are recorded under _onError.
 */
package com.aldanor.catfish.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.StubBackend;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.request.BindAlipayBean;
import com.aldanor.catfish.bean.response.CashRuleBean;
import com.aldanor.catfish.bean.response.CheckAlipayBean;
import com.aldanor.catfish.bean.response.CheckRedEnvelopesBean;
import com.aldanor.catfish.bean.response.CheckSignBean;
import com.aldanor.catfish.bean.response.PicCodeBean;
import com.aldanor.catfish.bean.response.RedEnvelopesBean;
import com.aldanor.catfish.bean.response.SignBean;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.bean.response.UserInfoBean;
import com.aldanor.catfish.bean.response.WithdrawRecordBean;
import com.aldanor.catfish.ui.view.login.contract.LoginContract;
import com.aldanor.catfish.ui.view.login.model.LoginModel;
import com.aldanor.catfish.ui.view.login.presenter.LoginPresenter;
import com.aldanor.catfish.ui.view.mine.contract.MineContract;
import com.aldanor.catfish.ui.view.mine.model.MineModel;
import com.aldanor.catfish.ui.view.mine.presenter.MinePresenter;
import com.aldanor.catfish.ui.view.news.contract.NewsDetailsContract;
import com.aldanor.catfish.ui.view.news.model.NewsDetailsModel;
import com.aldanor.catfish.ui.view.news.presenter.NewsDetailsPresenter;
import com.aldanor.catfish.ui.view.task.contract.TaskContract;
import com.aldanor.catfish.ui.view.task.model.TaskModel;
import com.aldanor.catfish.ui.view.task.presenter.TaskPresenter;
import com.aldanor.catfish.ui.view.withdraw.contract.WithDrawContract;
import com.aldanor.catfish.ui.view.withdraw.contract.WithdrawRecordContrct;
import com.aldanor.catfish.ui.view.withdraw.model.WithDrawModel;
import com.aldanor.catfish.ui.view.withdraw.model.WithdrawRecordModel;
import com.aldanor.catfish.ui.view.withdraw.presenter.WiithDrawPresenter;
import com.aldanor.catfish.ui.view.withdraw.presenter.WithDrawRecordPresenter;
import com.aldanor.catfish.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 后端替身上的账户规则，经由 App 自己的 presenter / model（RxHelper、RxSubscriber）验证：
 * 登录、签到、新人红包、提现，以及错误信息经 _onError 原样到达 View。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BackendStubTest {
    /**
     * Callback arguments keyed by method name, in arrival order; await consumes them first in,
     * first out.
     */
    private final Map<String, List<Object>> mCalls = new HashMap<>();
    /**
     * Values the view proxy returns from non-void methods, keyed by method name; entries stay
     * until the test overwrites them.
     */
    private final Map<String, Object> mAnswers = new HashMap<>();
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        // Once catfish.baseUrl is set, start only reads the property, so calling it in every setUp
        // starts the server just once per JVM.
        StubBackend.start();
        Api.initialize();
        mContext = BaseApplication.getAppContext();
    }

    @Test
    public void loginThenTokenCallReturnsThatUsersData() throws Exception {
        // Each test uses its own phone number, so account state such as sign-ins and envelopes
        // does not carry over between tests in one backend.
        login("13800000001");
        assertFalse(SPUtils.getSharedStringData(mContext, "token").isEmpty());

        MinePresenter mine = presenter(new MinePresenter(), MineContract.View.class, new MineModel());
        mine.getUserInfo();
        // The info reaches the view's setUserInfo, which the proxy records; await waits up to
        // about 10 s for it.
        UserInfoBean info = (UserInfoBean) await("setUserInfo");
        assertEquals("13800000001", info.getPhone());
        assertEquals(SPUtils.getSharedStringData(mContext, "name"), info.getName());
    }

    @Test
    public void secondSignInSameDayFailsAndCheckShowsSigned() throws Exception {
        login("13800000002");
        TaskPresenter task = presenter(new TaskPresenter(), TaskContract.View.class, new TaskModel());
        task.signIn();
        SignBean sign = (SignBean) await("signIn");
        // The test expects the first sign-in of this fresh account to count 1.
        assertEquals(1, sign.getSignCount());

        task.signIn();
        // The repeated sign-in arrives through requestFail carrying the server's message, not
        // through signIn.
        assertEquals("今日已签到", await("requestFail"));

        task.checkSignIn();
        CheckSignBean check = (CheckSignBean) await("checkSignIn");
        assertTrue(check.isTodaySignStatus());
        // Entry 0 of the day list is today's signed day (status 1); entry 1 is not yet signed (0).
        assertEquals(1, check.getDay().get(0).getStatus());
        assertEquals(0, check.getDay().get(1).getStatus());

        task.getAccount();
        // todayMoney is a string, so the numeric summary is concatenated with an empty string
        // before comparing; the two must print identically.
        assertEquals(sign.getTodayMoney(), ((UserAccountBean) await("setAccountInfo")).getTodayFishSummary() + "");
    }

    @Test
    public void redEnvelopePaysOnce() throws Exception {
        login("13800000003");
        checkRedEnvelopes();
        // isUsed 0 means the new account's envelope has not been claimed yet.
        assertEquals(0, ((CheckRedEnvelopesBean) await("checkRedEnvelopes")).getIsUsed());

        redEnvelopes();
        String amount = ((RedEnvelopesBean) await("redEnvelopes")).getRedEnvelopes();
        redEnvelopes();
        // Errors from subscriber() are always recorded under _onError, whichever call produced
        // them.
        assertEquals("红包已领取", await("_onError"));
        checkRedEnvelopes();
        assertEquals(1, ((CheckRedEnvelopesBean) await("checkRedEnvelopes")).getIsUsed());

        TaskPresenter task = presenter(new TaskPresenter(), TaskContract.View.class, new TaskModel());
        task.getAccount();
        // The fresh account's whole balance is expected to equal the envelope amount, within
        // 0.001.
        assertEquals(Double.parseDouble(amount), ((UserAccountBean) await("setAccountInfo")).getBalance(), 0.001);
    }

    @Test
    public void withdrawalLowersBalanceAndShowsInAuditList() throws Exception {
        login("13800000004");
        // Claiming the envelope first gives the account a balance to withdraw from.
        redEnvelopes();
        await("redEnvelopes");

        WiithDrawPresenter withdraw = presenter(new WiithDrawPresenter(), WithDrawContract.View.class, new WithDrawModel());
        // getType answers 2 when the presenter asks for it; the audit record below is expected to
        // report cash method 2.
        mAnswers.put("getType", 2);
        BindAlipayBean alipay = new BindAlipayBean();
        alipay.setAccount("pay@example.com");
        alipay.setName("张三");
        withdraw.toBindAlipay(alipay);
        assertTrue(((CheckAlipayBean) await("setCheckAlipayResult")).isBind());

        withdraw.getCashRules();
        // The first cash option supplies both the id sent to withdraw and the amount the balance
        // should drop by.
        CashRuleBean.MoneyBean option = ((CashRuleBean) await("setCashRule")).getMoney().get(0);
        double amount = Double.parseDouble(option.getMoney());
        withdraw.getAccount();
        double before = ((UserAccountBean) await("setAccount")).getBalance();

        withdraw.withDrawCash(option.getId());
        assertTrue(((BaseResponse) await("setWithDrawResult")).isSuccess());
        withdraw.getAccount();
        // For example, a balance of 1.50 and an option of "0.30" should leave 1.20.
        assertEquals(before - amount, ((UserAccountBean) await("setAccount")).getBalance(), 0.001);

        WithDrawRecordPresenter records = presenter(new WithDrawRecordPresenter(), WithdrawRecordContrct.View.class, new WithdrawRecordModel());
        records.getWithdrawAuditList();
        @SuppressWarnings("unchecked")
        List<WithdrawRecordBean> list = (List<WithdrawRecordBean>) await("setWithdrawAuditList");
        assertEquals(1, list.size());
        // Status 1 is the state this test expects for a withdrawal still in audit.
        assertEquals(1, list.get(0).getCashStatus());
        assertEquals(2, list.get(0).getCashMethod());
        assertEquals(amount, list.get(0).getWithdrawAmount(), 0.001);
    }

    @Test
    public void badTokenAndMissingFieldReachOnErrorWithServerMessage() throws Exception {
        // A token the server does not know; getAccount must fail with the server's message passed
        // unchanged through _onError to requestFail.
        SPUtils.setSharedStringData(mContext, "token", "not-a-token");
        TaskPresenter task = presenter(new TaskPresenter(), TaskContract.View.class, new TaskModel());
        task.getAccount();
        assertEquals("请先登录", await("requestFail"));

        login("13800000005");
        NewsDetailsPresenter news = presenter(new NewsDetailsPresenter(), NewsDetailsContract.View.class, new NewsDetailsModel());
        // A null url goes to the server unchanged, and the server's missing-parameter message is
        // expected back.
        news.readIncome(null);
        assertEquals("缺少参数url", await("requestFail"));
    }

    /**
     * 手机号登录：图片验证码 -> 短信验证码 -> 登录，token 由 LoginPresenter 存进 SharedPreferences
     */
    private void login(String phone) throws Exception {
        // Same three steps as the login screen; the proxy view supplies the user's inputs from
        // mAnswers.
        LoginPresenter login = presenter(new LoginPresenter(), LoginContract.View.class, new LoginModel());
        login.getPicCode();
        // The picture code the presenter received is returned as what the user typed, so
        // getSmsCode sends a solved code.
        mAnswers.put("getPicCode", ((PicCodeBean) await("setPicCode")).getCode());
        mAnswers.put("getUserName", phone);
        login.getSmsCode();
        // The backend returns the SMS code as the response data, which then serves as the typed
        // code for toLogin.
        mAnswers.put("getSmsCode", ((BaseResponse) await("getSmsCodeSuccess")).getData());
        login.toLogin();
        // toMain is recorded after LoginPresenter has finished, by which point the test expects
        // the token to be stored in SharedPreferences.
        await("toMain");
    }

    // 与 MainActivity 检测、领取红包相同的调用链
    private void checkRedEnvelopes() {
        // io_main moves delivery to the main thread, so results only arrive while await idles the
        // main looper.
        Observable<CheckRedEnvelopesBean> observable = Api.createApi(ApiService.class).checkRedEnvelopes(new BaseRequest())
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        observable.subscribe(subscriber("checkRedEnvelopes"));
    }

    private void redEnvelopes() {
        Observable<RedEnvelopesBean> observable = Api.createApi(ApiService.class).redEnvelopes(new BaseRequest())
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        observable.subscribe(subscriber("redEnvelopes"));
    }

    /**
     * Successes are recorded under the given name; every failure goes under _onError.
     */
    private <T> RxSubscriber<T> subscriber(String name) {
        return new RxSubscriber<T>() {
            @Override
            protected void _onNext(T t) {
                record(name, t);
            }

            @Override
            protected void _onError(String message) {
                record("_onError", message);
            }
        };
    }

    /**
     * Sets the presenter's mContext directly and wires a recording proxy view with a real model;
     * the generics tie the view interface and model type to the presenter.
     */
    private <P extends BasePresenter<V, M>, V, M> P presenter(P presenter, Class<V> view, M model) {
        presenter.mContext = mContext;
        presenter.setVM(view(view), model);
        return presenter;
    }

    /**
     * View 的替身：记录每个无返回值的回调（取第一个参数），getter 从 mAnswers 取值
     */
    private <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (method.getDeclaringClass() == Object.class) {
                // equals, hashCode and toString run on the test instance itself, not on a view.
                return method.invoke(this, args);
            }
            if (r == void.class) {
                // Only the first argument is kept; a call without arguments records null.
                record(method.getName(), args == null ? null : args[0]);
                return null;
            }
            Object answer = mAnswers.get(method.getName());
            // Returning null for a primitive return type would fail at the proxy, so int, double
            // and boolean get 0, 0.0 and false; any getter with another primitive type needs an
            // mAnswers entry.
            return answer != null ? answer : r == int.class ? 0 : r == double.class ? 0.0 : r == boolean.class ? false : null;
        }));
    }

    private void record(String name, Object value) {
        if (!mCalls.containsKey(name)) {
            mCalls.put(name, new ArrayList<>());
        }
        mCalls.get(name).add(value);
    }

    /**
     * 等待（最多约 10 秒）某个回调到达主线程，按到达顺序取出它的参数
     */
    private Object await(String name) throws Exception {
        // waitFor only checks that the key exists, which is why record adds the key only with a
        // value.
        AppTestSupport.waitFor(() -> mCalls.containsKey(name));
        List<Object> calls = mCalls.get(name);
        // Takes the oldest value; if signIn was recorded twice, the first await gets the first
        // result.
        Object value = calls.remove(0);
        if (calls.isEmpty()) {
            // Dropping the emptied key makes the next await for this name wait for a new call
            // rather than return at once.
            mCalls.remove(name);
        }
        return value;
    }
}
