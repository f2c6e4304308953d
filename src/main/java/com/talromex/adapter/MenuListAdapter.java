/*
 * Lists scheduled menus in one of two layouts, chosen by editable. In read-only mode rows are
 * recycled and show the name, the first time range, the speech text and the days. In edit mode
 * every row is inflated fresh and adds an on/off switch, an order number, up and down arrows and a
 * detail tap area, each wired to listener classes built with this adapter. The day line shows
 * either the entry's date description or its day values joined with 、, depending on showDateDesc.
 */
package com.talromex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.talromex.bean.Key;
import com.talromex.bean.Menu;
import com.talromex.entity.mvpResponse.MenuListDaysInfo;
import com.talromex.entity.mvpResponse.MenuListInfo;
import com.talromex.entity.mvpResponse.MenuListTimes;

import java.util.List;

public class MenuListAdapter extends BaseAdapter {
    public Context context;
    public List<MenuListInfo> menuList;
    /**
     * Picks the row layout: false gives the recycled read-only row, and true gives the editing row
     * with reorder controls.
     */
    public boolean editable;
    /**
     * Receives swap requests from the up and down arrow listeners, which call it without a null
     * check, so it must be set before an arrow can be tapped.
     */
    OnMenuActionListener listener;
    /**
     * When true, the day line shows getDateDesc() instead of the joined day values. It also hides
     * the arrows of default menus and stops the row before a trailing default menu from moving
     * down.
     */
    boolean showDateDesc = false;

    public MenuListAdapter(Context context, List<MenuListInfo> menuList, boolean editable) {
        this.context = context;
        this.menuList = menuList;
        this.editable = editable;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        List<MenuListTimes> times;
        Menu menu;
        final MenuListInfo menuInfo = menuList.get(position);

        // Read-only rows reuse convertView and its PlainViewHolder tag, so only the first call for
        // a view pays for inflation and lookups.
        if (!editable) {
            PlainViewHolder holder = null;
            if (convertView == null) {
                holder = new PlainViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_menu_plain, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.menu_name);
                holder.dayText = (TextView) convertView.findViewById(R.id.day_desc);
                holder.timeText = (TextView) convertView.findViewById(R.id.menu_time);
                holder.ttsText = (TextView) convertView.findViewById(R.id.menu_tts);
                holder.extraText = (TextView) convertView.findViewById(R.id.menu_extra);
                convertView.setTag(holder);
            } else {
                holder = (PlainViewHolder) convertView.getTag();
            }

            holder.nameText.setText(menuInfo.getMenuName());

            // Only the first time slot is shown, as begin~end; for example, 08:00 and 09:00 give
            // 08:00~09:00.
            times = menuInfo.getTimes();
            if (times != null && times.size() > 0) {
                MenuListTimes menuListTimes = times.get(0);
                String time = menuListTimes.getBeginTime() + "~" + menuListTimes.getEndTime();
                holder.timeText.setText(time);
            }
            menu = menuInfo.getMenu();
            // The speech text and the day line are filled only when the entry carries a Menu
            // object.
            if (menu != null) {
                holder.ttsText.setText(menu.getTtsContent());
                if (showDateDesc) {
                    holder.dayText.setText(menuInfo.getDateDesc());
                } else {
                    List<MenuListDaysInfo> infos = menuInfo.getDays();
                    if (infos != null && infos.size() > 0) {
                        int size = infos.size();
                        // Day values are joined with the ideographic comma and no trailing
                        // separator, so the values A, B and C give A、B、C.
                        StringBuilder s = new StringBuilder("");
                        for (int i = 0; i < size; i++) {
                            s.append(infos.get(i).getValue());
                            if (i != size - 1) {
                                s.append("、");
                            }
                        }
                        holder.dayText.setText(s.toString());
                    }
                }
            }
        } else {
            // Edit rows are inflated on every call and convertView is ignored, so this holder only
            // groups the lookups for this one call.
            final SwitchViewHolder holder = new SwitchViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_menu, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.menu_name);
            holder.dayText = (TextView) convertView.findViewById(R.id.day_desc);
            holder.timeText = (TextView) convertView.findViewById(R.id.menu_time);
            holder.ttsText = (TextView) convertView.findViewById(R.id.menu_tts);

            holder.switchView = (Switch) convertView.findViewById(R.id.menu_switch);
            holder.orderText = (TextView) convertView.findViewById(R.id.order_value);

            holder.upIcon = (ImageView) convertView.findViewById(R.id.menu_up);
            holder.downIcon = (ImageView) convertView.findViewById(R.id.menu_down);
            holder.divider = convertView.findViewById(R.id.menu_line);
            holder.orderLabel = (TextView) convertView.findViewById(R.id.order_label);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.menu_container_open);

            holder.keyText = (TextView) convertView.findViewById(R.id.menu_key);
            holder.keyLayout = convertView.findViewById(R.id.container_key);
            holder.dayLayout = convertView.findViewById(R.id.container_day_desc);

            convertView.setTag(holder);

            times = menuInfo.getTimes();
            if (times != null && times.size() > 0) {
                MenuListTimes menuListTimes = times.get(0);
                String time = menuListTimes.getBeginTime() + "~" + menuListTimes.getEndTime();
                holder.timeText.setText(time);
            }
            menu = menuInfo.getMenu();
            if (menu != null) {
                holder.ttsText.setText(menu.getTtsContent());
                if (showDateDesc) {
                    holder.dayText.setText(menuInfo.getDateDesc());
                } else {
                    List<MenuListDaysInfo> infos = menuInfo.getDays();
                    if (infos != null && infos.size() > 0) {
                        int size = infos.size();
                        StringBuilder s = new StringBuilder("");
                        for (int i = 0; i < size; i++) {
                            s.append(infos.get(i).getValue());
                            if (i != size - 1) {
                                s.append("、");
                            }
                        }
                        holder.dayText.setText(s.toString());
                    }
                }
            }
            //快捷键显示
            if (!TextUtils.isEmpty(menuInfo.getMenuType())) {
                if (menuInfo.getMenuType().equals("2")) {
                    holder.keyText.setVisibility(View.VISIBLE);
                    if (menuInfo.getMenu().getKeyList() != null && menuInfo.getMenu().getKeyList().size() > 0) {
                        holder.keyText.setText(((Key) menuInfo.getMenu().getKeyList().get(0)).getValue());
                    }
                    holder.keyLayout.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.GONE);
                    holder.itemLayout.setVisibility(View.GONE);
                } else {
                    holder.keyLayout.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.itemLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.keyLayout.setVisibility(View.GONE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.VISIBLE);
            }

            // Status "0" checks the switch and any other value unchecks it. Both status and flag
            // are compared with equals, so getMenuStatus and getDefaultMenuFlag must not return
            // null.
            if (menuInfo.getMenuStatus().equals("0")) {
                holder.switchView.setChecked(true);
            } else {
                holder.switchView.setChecked(false);
            }

            // Default menus, whose flag is "1", get the 不可修改 suffix and a hidden, disabled switch.
            // Their arrows are hidden only while showDateDesc is on.
            if (menuInfo.getDefaultMenuFlag().equals("1")) {
                holder.nameText.setText(menuInfo.getMenuName() + "(不可修改)");
                holder.switchView.setEnabled(false);
                holder.switchView.setVisibility(View.GONE);
                if (showDateDesc) {
                    holder.downIcon.setVisibility(View.GONE);
                    holder.upIcon.setVisibility(View.GONE);
                } else {
                    holder.downIcon.setVisibility(View.VISIBLE);
                    holder.upIcon.setVisibility(View.VISIBLE);
                }
            } else {
                holder.nameText.setText(menuInfo.getMenuName());
                holder.switchView.setVisibility(View.VISIBLE);
            }

            holder.orderText.setText(String.valueOf(menuInfo.getOrder()));
            // The listener is attached only after setChecked above, so setting the initial state
            // does not fire it.
            holder.switchView.setOnCheckedChangeListener(new MenuSwitchListener(this, position, menuInfo));

            // With a single entry there is nothing to reorder, so the divider, the order number
            // and both arrows are hidden.
            if (menuList.size() <= 1) {
                holder.divider.setVisibility(View.GONE);
                holder.orderLabel.setVisibility(View.GONE);
                holder.orderText.setVisibility(View.GONE);
                holder.upIcon.setVisibility(View.GONE);
                holder.downIcon.setVisibility(View.GONE);
            }
            // The first row greys out and disables its up arrow, and the last row does the same to
            // its down arrow. With two rows, position 0 takes only the first branch and position 1
            // only the second.
            if (position == 0) {
                holder.upIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.upicon_gray));
                holder.upIcon.setEnabled(false);
            } else if (position == (menuList.size() - 1)) {
                holder.downIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.downicon_gray));
                holder.downIcon.setEnabled(false);
            }
            if (showDateDesc) {
                // With 4 entries where entry 3 has flag "1", row 2 gets a grey, disabled down
                // arrow, so no row can move below a trailing default menu.
                if (menuList.get(menuList.size()-1).getDefaultMenuFlag().equals("1") && position == menuList.size() - 2) {
                    holder.downIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.downicon_gray));
                    holder.downIcon.setEnabled(false);
                }
            }
            // Each arrow listener captures this row's position. The arrows disabled above keep the
            // listeners' position - 1 and position + 1 lookups inside menuList.
            holder.upIcon.setOnClickListener(new MenuUpClickListener(this,position,menuInfo));
            holder.downIcon.setOnClickListener(new MenuDownClickListener(this,position,menuInfo));
            holder.itemLayout.setOnClickListener(new MenuDetailClickListener(this,menuInfo));
        }

        return convertView;
    }

    public void setOnMenuActionListener(OnMenuActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces only the list reference, which getView reads on its next pass, so the list view
     * changes only after notifyDataSetChanged.
     */
    public void setMenuList(List<MenuListInfo> menuList) {
        this.menuList = menuList;
    }

    /**
     * Holds one edit row's views while getView binds that row.
     */
    public class SwitchViewHolder {
        public TextView nameText;
        public TextView dayText;
        public TextView timeText;
        public TextView ttsText;

        public Switch switchView;
        private TextView orderText;

        private ImageView upIcon;
        private ImageView downIcon;
        private View divider;
        private TextView orderLabel;

        private RelativeLayout itemLayout;
        private TextView keyText;
        private LinearLayout keyLayout;
        private LinearLayout dayLayout;
    }

    public class PlainViewHolder {
        public TextView nameText;
        public TextView dayText;
        public TextView timeText;
        public TextView ttsText;

        TextView extraText;
    }

    /**
     * onMenuSwap gets the tapped row's position, that row's menu id, and the id of the row it
     * trades places with: the row above for the up arrow, the row below for the down arrow.
     */
    public interface OnMenuActionListener {
        void onMenuSwap(int fromIndex, String fromMenuId, String toMenuId);

        void onMenuDelete(int position, String menuId, String operatorToken);
    }
}
