/*
 * Flattens a CardBoxInfo into a CorphbBean.CorphbListBean. Direct card attributes are copied from
 * cardInfo, and every other value is looked up by label in userInfo's field list through
 * findFieldValue, which turns absent or empty entries into empty strings.
 */
package app.card

import com.talromex.bean.CorphbBean
import com.talromex.entity.CardBoxInfo
import com.talromex.util.StringUtil

object CardBoxMapper {

    fun toListBean(cardBoxInfo: CardBoxInfo): CorphbBean.CorphbListBean {
        val cardInfo = cardBoxInfo.cardInfo
        val userInfo = cardBoxInfo.userInfo

        val operator = CorphbBean.CorphbListBean().apply {
            bindingPhone = cardInfo.mobile
            birthday = findFieldValue(userInfo, "生日")
            cardUrl = cardInfo.thumbnailUrl
            corpFrameWork = CorphbBean.CorphbListBean.CorpFrameWorkBean().apply {
                deptName = findFieldValue(userInfo, "部门")
            }
            corpglInfo = CorphbBean.CorphbListBean.CorpglInfoBean().apply {
                entName = findFieldValue(userInfo, "公司")
                pbxPhone = findFieldValue(userInfo, "单位总机电话")
            }
            email = findFieldValue(userInfo, "邮箱")
            extNo = findFieldValue(userInfo, "单位分机短号")
            fax = findFieldValue(userInfo, "传真")
            mobilePhone = findFieldValue(userInfo, "手机", "手机1")
            mobilePhone2 = findFieldValue(userInfo, "手机2")
            mobilePhone3 = findFieldValue(userInfo, "手机3")
            position = findFieldValue(userInfo, "职务")
            postCode = findFieldValue(userInfo, "邮编")
            val value = findFieldValue(userInfo, "性别")
            // A missing or empty gender label gives 1; any other text must parse as an integer, or
            // Integer.valueOf throws NumberFormatException.
            sex = Integer.valueOf(if (StringUtil.isEmpty(value)) "1" else findFieldValue(userInfo, "性别"))
            shareImage = cardInfo.shareImage
            userId = cardInfo.userId
            userName = cardInfo.name
            userPic = cardInfo.avatarUrl
            webSite = findFieldValue(userInfo, "网址")
            weixin = findFieldValue(userInfo, "微信")
        }
        return operator
    }

    /**
     * Fields are scanned in list order and each is tested against every label, so the earliest
     * matching field wins whatever the label order: fields [手机1="a", 手机="b"] queried with ("手机",
     * "手机1") return "a".
     */
    private fun findFieldValue(bean: CardBoxInfo.UserInfoBean, vararg s: String): String {
        for (fieldBean in bean.fields) {
            val name = fieldBean.name
            for (str in s)
                if (str == name) if (StringUtil.isEmpty(fieldBean.value)) return "" else return fieldBean.value
        }
        return ""
    }
}
