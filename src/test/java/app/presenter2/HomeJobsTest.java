package app.presenter2;

import static org.junit.Assert.assertEquals;

import com.annotation.base.BaseBean;

import org.junit.Test;

/** The manager's home jobs, each through the presenter calls its screen makes. */
public class HomeJobsTest extends PresenterTestBase {

    @Test
    public void logsOut() throws Exception {
        HomeView view = open(HomeView.class);
        reply("{\"respCode\":\"000\"}");

        new LogoutPresenter(view).logout();

        assertEquals("000", view.<BaseBean>await("logout").getRespCode());
        request("logout");
    }
}
