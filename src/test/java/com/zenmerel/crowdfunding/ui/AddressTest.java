/*
 * Tests the shop address list against the server's address records: adding, refusing an entry
 * without a name, editing, deleting and choosing the default address. Each test signs in, seeds
 * addresses with `addAddress` where needed, and works the list rows through `waitForRow`, `row`
 * and `tap`. Results are checked both on screen and in the records `addressesOf` returns.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.view.View;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.ui.shangcheng.MyAddressListActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A1-A5: the address list of the shop's "mine" tab, adding, editing, deleting and the default. */
public class AddressTest extends OrderBase {

    /**
     * Returns a new list of this phone's address records, keeping the server's order, filtered by
     * the user's `userId` under the server lock. The maps in the list are the server's own.
     */
    private static List<Map<String, Object>> addressesOf(String phone) {
        synchronized (server) {
            Object userId = server.user(phone).get("userId");
            return server.addresses.stream().filter(a -> userId.equals(a.get("userId"))).collect(Collectors.toList());
        }
    }

    @Test
    public void addedAddressIsListed() {
        String phone = signIn();
        MyAddressListActivity list = open(MyAddressListActivity.class);
        // A new user starts with no addresses, so the list shows the empty toast.
        waitForToast("暂无地址数据");
        click(list, R.id.title_right_one_tv);
        Activity add = openStarted();
        // The add screen is identified by its title text.
        assertEquals("新增地址", text(add.getWindow().getDecorView(), R.id.tv_middle_title));
        type(add, R.id.edit_updateadress_name, "张三");
        type(add, R.id.edit_updateadress_phone, "13800000000");
        type(add, R.id.edit_updateadress_adress, "北京市朝阳区");
        type(add, R.id.edit_updateadress_details, "1号楼101");
        click(add, R.id.btn_updateadress_commit);
        waitForToast("地址添加成功");
        View row = waitForRow(list, R.id.recy_wyaddress, R.id.tv_addressitem_name, "张三");
        // The row shows the area and the details joined by two spaces.
        assertEquals("北京市朝阳区  1号楼101", text(row, R.id.tv_addressitem_address));
        // The details field is stored under `houseNumber`.
        assertEquals("1号楼101", addressesOf(phone).get(0).get("houseNumber"));
    }

    @Test
    public void addressWithoutNameIsRefused() {
        String phone = signIn();
        AddAddressActivity add = open(AddAddressActivity.class);
        type(add, R.id.edit_updateadress_phone, "13800000000");
        type(add, R.id.edit_updateadress_adress, "北京市朝阳区");
        type(add, R.id.edit_updateadress_details, "1号楼101");
        click(add, R.id.btn_updateadress_commit);
        // A missing consignee name is refused with a toast, and the server then holds no address
        // for the user.
        waitForToast("收货人姓名不能为空");
        assertEquals(0, addressesOf(phone).size());
    }

    @Test
    public void editedAddressIsListed() {
        String phone = signIn();
        addAddress("张三", "1号楼101");
        MyAddressListActivity list = open(MyAddressListActivity.class);
        tap(waitForRow(list, R.id.recy_wyaddress, R.id.tv_addressitem_name, "张三").findViewById(R.id.btn_addressitem_edit));
        Activity edit = openStarted();
        // The same form opens in edit mode with its own title and the stored details filled in.
        assertEquals("修改地址", text(edit.getWindow().getDecorView(), R.id.tv_middle_title));
        assertEquals("1号楼101", text(edit.getWindow().getDecorView(), R.id.edit_updateadress_details));
        type(edit, R.id.edit_updateadress_name, "王五");
        click(edit, R.id.btn_updateadress_commit);
        waitForToast("地址修改成功");
        waitForRow(list, R.id.recy_wyaddress, R.id.tv_addressitem_name, "王五");
        // Editing changes the `linkman` of the only stored record and adds none.
        assertEquals("王五", addressesOf(phone).get(0).get("linkman"));
    }

    @Test
    public void deletedAddressLeavesList() {
        String phone = signIn();
        addAddress("张三", "1号楼101");
        addAddress("李四", "2号楼202");
        MyAddressListActivity list = open(MyAddressListActivity.class);
        tap(waitForRow(list, R.id.recy_wyaddress, R.id.tv_addressitem_name, "李四").findViewById(R.id.btn_addressitem_delete));
        waitForToast("地址删除成功");
        // `row` returns null once the deleted address is gone from the list.
        assertNull(row(list, R.id.recy_wyaddress, R.id.tv_addressitem_name, "李四"));
        assertEquals("张三", addressesOf(phone).get(0).get("linkman"));
        assertEquals(1, addressesOf(phone).size());
    }

    @Test
    public void otherAddressBecomesDefault() {
        String phone = signIn();
        addAddress("张三", "1号楼101");
        addAddress("李四", "2号楼202");
        MyAddressListActivity list = open(MyAddressListActivity.class);
        tap(waitForRow(list, R.id.recy_wyaddress, R.id.tv_addressitem_name, "李四").findViewById(R.id.img_addressitem_check));
        waitForToast("默认地址设置成功");
        // Records come back in the order they were added, so index 1 is the second address ("李四").
        // Only it is marked default.
        assertEquals(1, addressesOf(phone).get(1).get("isDefault"));
        assertEquals(0, addressesOf(phone).get(0).get("isDefault"));
        tap(row(list, R.id.recy_wyaddress, R.id.tv_addressitem_name, "李四").findViewById(R.id.img_addressitem_check));
        // Tapping the check on the current default again only gives the already-default toast.
        waitForToast("已经是默认地址了");

        // With the default, the last row, deleted, the remaining row is picked as the default.
        tap(row(list, R.id.recy_wyaddress, R.id.tv_addressitem_name, "李四").findViewById(R.id.btn_addressitem_delete));
        waitForToast("地址删除成功");
        // Tapping the check on the remaining row after the delete gives the set-default toast, and
        // its record is then default.
        tap(row(list, R.id.recy_wyaddress, R.id.tv_addressitem_name, "张三").findViewById(R.id.img_addressitem_check));
        waitForToast("默认地址设置成功");
        assertEquals(1, addressesOf(phone).get(0).get("isDefault"));
    }
}
