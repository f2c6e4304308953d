package app.presenter2;

import static org.junit.Assert.assertEquals;

import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The call settings, each through the calls its screen makes. */
public class CallJobsTest extends PresenterTestBase {

    @Test
    public void readsTheCallSettingsAndTheTransferInfo() throws Exception {
        CallView view = open(CallView.class);
        CallSettingPresenter presenter = new CallSettingPresenter(view);
        // Replies are served in the order the requests arrive. This order must match the calls
        // below: status first, then transfer info.
        reply("{\"respCode\":\"000\",\"callbackstatus\":1}");
        reply("{\"respCode\":\"000\",\"corphbTransInfo\":{\"transferType\":2}}");

        presenter.getCallBackStatus();
        CallBackStatus status = view.await("getCallBackStatus");
        presenter.getCorphbTransinfo();
        GetCorphbTransInfo transfer = view.await("getCorphbTransinfo");

        assertEquals(1, status.callbackstatus);
        assertEquals(2, transfer.corphbTransInfo.getTransferType());
        // getCallBackStatus goes out as the "getUserStatus" command, not under its own name.
        request("getUserStatus");
        request("getCorphbTransinfo");
    }
}
