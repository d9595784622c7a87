/*
 * List adapter for discovered BLE devices. Each row shows the device's display name and marks the
 * device whose address matches the last-used address stored in GlobalInfoHelper. A battery icon is
 * chosen from the port's power string. Rows are recycled through a holder in the view tag, and
 * every view is rewritten on each call, so a recycled row keeps no earlier label or icon.
 */
package com.vallalix.ujk.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.ItemDeviceModule;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.preference.GlobalInfoHelper;

public class AdapterFindDevices extends BaseListAdapter<ItemDeviceModule> {
    public AdapterFindDevices(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Module tag;
        if (convertView == null) {
            tag = new Module();
            convertView = mInflater.inflate(R.layout.item_find_device, null);
            tag.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            tag.txt_is_link = (TextView) convertView.findViewById(R.id.txt_is_link);
            tag.img_powers = (ImageView) convertView.findViewById(R.id.img_powers);
            convertView.setTag(tag);
        } else {
            tag = (Module) convertView.getTag();
        }

        ItemDeviceModule itemDeviceModule = getItem(position);
        // The show name is used when it is non-empty; otherwise the raw device name is shown.
        tag.txt_name.setText(TextUtils.isEmpty(itemDeviceModule.getShowName()) ? itemDeviceModule.getName() : itemDeviceModule.getShowName());
        tag.txt_is_link.setText(itemDeviceModule.getSign());

        // Requires every item to have a port with a device. Because equals is called on the device
        // address, a null stored last address simply fails to match.
        String address = itemDeviceModule.getBlePort()._device.getAddress();
        String last_address = GlobalInfoHelper.getInstance().getValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName());
        // This replaces the sign text set just above: the last-used device gets the marker and
        // every other row gets an empty label.
        if (address.equals(last_address)) {
            tag.txt_is_link.setText("上次使用");
        } else {
            tag.txt_is_link.setText("");
        }
        // The icon is reset to the lowest level first, so a null or non-numeric power does not
        // leave a recycled row's previous icon in place.
        tag.img_powers.setImageResource(R.mipmap.ic_power_begin);
        if (itemDeviceModule.getBlePort().deviceHasPower != null) {
            // Only digit strings are parsed, so a sign or empty string shows the layout's empty-battery icon.
            // A very long digit string still overflows parseInt and throws.
            if (itemDeviceModule.getBlePort().deviceHasPower.matches("\\d+")) {
                int power = Integer.parseInt(itemDeviceModule.getBlePort().deviceHasPower);
                // Thresholds: below 10 gives ic_power_begin, 10 to 20 gives level 1, 21 to 40
                // level 2, 41 to 60 level 3, 61 to 80 level 4, and above 80 level 5. For example
                // 35 gives ic_power_2, and both 85 and 95 give ic_power_5.
                if (power < 10) {
                    tag.img_powers.setImageResource(R.mipmap.ic_power_begin);
                } else if (power >= 10 && power <= 20) {
                    tag.img_powers.setImageResource(R.mipmap.ic_power_1);
                } else if (power > 20 && power <= 40) {
                    tag.img_powers.setImageResource(R.mipmap.ic_power_2);
                } else if (power > 40 && power <= 60) {
                    tag.img_powers.setImageResource(R.mipmap.ic_power_3);
                } else if (power > 60 && power <= 80) {
                    tag.img_powers.setImageResource(R.mipmap.ic_power_4);
                } else if (power > 80 && power <= 90) {
                    tag.img_powers.setImageResource(R.mipmap.ic_power_5);
                } else if (power > 90) {
                    tag.img_powers.setImageResource(R.mipmap.ic_power_5);
                }
            }
        }


        return convertView;
    }

    /**
     * Holder for one row's views, created once per inflated row and kept in its tag.
     */
    private class Module {
        private TextView  txt_name;
        private TextView  txt_is_link;
        private ImageView img_powers;
    }


}
