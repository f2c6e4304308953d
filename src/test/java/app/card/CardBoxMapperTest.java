package app.card;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.talromex.bean.CorphbBean;
import com.talromex.entity.CardBoxInfo;

import org.junit.Test;

/** A card of the card box shown as a contact: its labelled fields fill the contact's fields. */
public class CardBoxMapperTest {

    private static CorphbBean.CorphbListBean map(String fields) {
        // The name and mobile come from cardInfo; every other contact field comes from a labelled
        // entry in fields.
        CardBoxInfo card = new Gson().fromJson("{\"cardInfo\":{\"name\":\"张三\",\"mobile\":\"13700000000\"},"
                + "\"userInfo\":{\"fields\":[" + fields + "]}}", CardBoxInfo.class);
        return CardBoxMapper.INSTANCE.toListBean(card);
    }

    @Test
    public void labelledFieldsFillTheContactAndMissingOnesAreEmpty() {
        // The cardInfo mobile becomes the binding phone, and the 手机1 entry becomes the mobile
        // phone. An entry with no value, or a label not listed, gives "" rather than null.
        CorphbBean.CorphbListBean contact = map("{\"name\":\"手机1\",\"value\":\"13911111111\"},"
                + "{\"name\":\"部门\",\"value\":\"销售部\"},{\"name\":\"性别\",\"value\":\"2\"},{\"name\":\"邮箱\"}");
        assertEquals("张三", contact.getUserName());
        assertEquals("13700000000", contact.getBindingPhone());
        assertEquals("13911111111", contact.getMobilePhone());
        assertEquals("销售部", contact.getCorpFrameWork().getDeptName());
        assertEquals(2, contact.getSex());
        assertEquals("", contact.getEmail());
        assertEquals("", contact.getMobilePhone2());
    }

    @Test
    public void aCardWithoutSexCountsAsSex1() {
        // Both an empty 性别 value and no fields at all give sex 1.
        assertEquals(1, map("{\"name\":\"性别\",\"value\":\"\"}").getSex());
        assertEquals(1, map("").getSex());
    }
}
