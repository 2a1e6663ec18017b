/*
 * Shows contacts as user rows, filters them by role name for search, and puts a letter heading
 * above each row whose initial differs from the row before it. The initial comes from encoding the
 * first character as GBK, combining its two bytes into one number and looking that number up in a
 * table of ranges, each range tied to a letter. Names whose first character is a single byte get
 * no heading, so the headings depend on both the list order and the name encoding.
 */
package com.lanritra.ui.adapter;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritra.api.user.User;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkItemUserContactBinding;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ContactsUserListAdapter extends SearchListAdapter<User> {

    public ContactsUserListAdapter() {
        this(null);
    }

    public ContactsUserListAdapter(List<User> data) {
        super(data);
    }

    @Override
    protected void onRecyclerConfigured(RecyclerView recyclerView) {
        registerHolder(EMPTY_TYPE, R.layout.csdk_content_empty);
    }

    /**
     * Same rule as the group search, applied to getRoleName: case-sensitive substring matching,
     * null names never match, and a null or empty key returns the items themselves.
     */
    @Override
    public List<User> search(String key) {
        List<User> users = getItems();
        if (key != null && key.length() > 0) {
            List<User> list = new ArrayList<>();
            for (User user : users) {
                String _nickName = user != null ? user.getRoleName() : null;
                if (_nickName != null && _nickName.contains(key)) {
                    list.add(user);
                }
            }
            return list;
        }
        return users;
    }

    @Override
    protected Integer createHeader(ViewGroup recyclerView) {
        return R.layout.csdk_item_user_contact;
    }

    /**
     * Returns null when the row needs no heading, which happens when the user has no role name,
     * the first character gives no letter, or the letter equals the previous user's. If the
     * previous name maps to 'b', a name that also maps to 'b' gives null and one that maps to 'c'
     * gives 'c'.
     */
    private Character createSortTag(User user, User _lastUser) {
        String _lastNickName = _lastUser != null ? _lastUser.getRoleName() : null;
        String _nickName = user != null ? user.getRoleName() : null;
        if (_nickName == null || _nickName.length() <= 0) return null;

        Character _lastFirstChar = null;
        _lastFirstChar = _lastNickName != null && _lastNickName.length() > 0 ? getFirstLetter(_lastNickName.charAt(0)) : null;

        Character _firstChar = getFirstLetter(_nickName.charAt(0));
        return (_firstChar == null || (_lastFirstChar != null && _lastFirstChar.equals(_firstChar))) ? null : _firstChar;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, User data, ViewDataBinding binding, List<Object> binds) {
        super.bindItem(holder, position, data, binding, binds);
        if (binding != null && binding instanceof CsdkItemUserContactBinding) {
            CsdkItemUserContactBinding userBinding = ((CsdkItemUserContactBinding) binding);
            // The row above decides whether this row starts a new letter group.
            Character _indexChar = createSortTag(data, getItem(position - 1));
            String _index = _indexChar != null ? _indexChar.toString() : null;
            // Letters come back in lower case from mLetters and are upper-cased for display. A '-'
            // from convert stays '-'.
            _index = _index != null ? _index.toUpperCase() : null;
            userBinding.setSortTag(_index);
            userBinding.setUser(data);
        }
    }

    /**
     * Entry i is the letter for values from secPosValueList[i] up to, but not including,
     * secPosValueList[i + 1], which is why this array has one entry fewer than the bounds.
     */
    final char[] mLetters = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    final int[] secPosValueList = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5600};
    final int GB_SP_DIFF = 160;

    /**
     * Returns null if the GBK charset is unavailable. Otherwise the multi-byte encoding goes on to
     * convert.
     */
    private Character getFirstLetter(char word) {
        byte[] bytes = null;
        try {
            bytes = String.valueOf(word).getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        // Single-byte (non GBK double-byte) characters have no pinyin letter
        if (bytes.length <= 1 || (bytes[0] < 128 && bytes[0] > 0)) {
            return null;
        }
        return convert(bytes);
    }

    /**
     * Lowers each byte by GB_SP_DIFF in place, so the array must not be reused afterwards. The
     * first two bytes are then combined as first * 100 + second.
     */
    char convert(byte[] bytes) {
        char result = '-';
        int secPosValue = 0;
        int i;
        for (i = 0; i < bytes.length; i++) {
            bytes[i] -= GB_SP_DIFF;
        }
        secPosValue = bytes[0] * 100 + bytes[1];
        // Scans the 23 ranges for the one holding the value. For a value of 1700, 1637 <= 1700 <
        // 1833 matches at i = 1, giving 'b'. A value outside every range keeps the '-' default.
        for (i = 0; i < 23; i++) {
            if (secPosValue >= secPosValueList[i] && secPosValue < secPosValueList[i + 1]) {
                result = mLetters[i];
                break;
            }
        }
        return result;
    }
}
