/*
 * Read-only record describing one package entry, with three nested package names, some metadata
 * and an owning UserBean. The size fields are kept as strings, and each size getter converts its
 * string to a long through stringToLong with a default of 0. A caller therefore sees 0 for a
 * missing, empty or unparsable size rather than an exception. There are no setters or constructor,
 * so the fields arrive only through reflection or keep Java defaults: null for objects.
 */
package com.ixmerex.apksure.bean;

public class GooglePackageBean {
    private String id;
    private String uid;
    private String phone_name;
    private String phone_version;
    private String login;
    private String vending;
    /**
     * Kept as text; read it through getVendingPackageSize to get a number.
     */
    private String vending_package_size; // vending框架大小
    private String gsf_package_size; // gsf框架大小
    private String gms_package_size; // gms框架大小
    private String login_package_size;

    /**
     * Typed as Object, so it holds whatever value was assigned; callers must check the runtime
     * type before using it.
     */
    private Object created_time;
    private String down_count;
    private UserBean user;
    private String gsf, gms;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getPhone_name() {
        return phone_name;
    }

    public String getPhone_version() {
        return phone_version;
    }

    public String getVending() {
        return vending;
    }

    public String getGms() {
        return gms;
    }

    public String getGsf() {
        return gsf;
    }

    /**
     * The result is 0 when the size is absent or malformed, so 0 cannot be told apart from a real
     * zero-byte size.
     */
    public long getVendingPackageSize() {
        return stringToLong(vending_package_size, 0);
    }

    public long getGmsPackageSize() {
        return stringToLong(gms_package_size, 0);
    }

    public long getGsfPackageSize() {
        return stringToLong(gsf_package_size, 0);
    }

    public long getLoginPackageSize() {
        return stringToLong(login_package_size, 0);
    }

    /**
     * Converts text to a long, falling back to defaultValue instead of throwing. A null or empty
     * string skips parsing. Otherwise Long.parseLong is tried, and any failure is caught, printed
     * and replaced by the default. For example, "2048" gives 2048, while "12.5", " 5" with a
     * leading space, or "9223372036854775808" (one past Long.MAX_VALUE) all give the default.
     */
    private long stringToLong(String string, long defaultValue) {
        long tempValue;
        // The length check avoids a parse attempt that would always fail on an empty string and
        // print a needless stack trace.
        if (string != null && string.length() > 0) {
            try {
                tempValue = Long.parseLong(string);
            } catch (Exception e) {
                // Only logs the failure; the caller still gets a normal return value.
                e.printStackTrace();
                tempValue = defaultValue;
            }
        } else {
            tempValue = defaultValue;
        }
        return tempValue;
    }

    public String getLogin() {
        return login;
    }

    public Object getCreated_time() {
        return created_time;
    }

    public UserBean getUser() {
        return user;
    }


    /**
     * Nested read-only record for the user attached to a package. Every counter-like field, such
     * as coin, kb or follow_count, stays a raw string with no numeric conversion, unlike the
     * package sizes in the outer class. Fields typed as Object hold whatever value was assigned
     * and need a type check before use.
     */
    public static class UserBean {
        private String uid;
        private String username;
        private Object qq;
        private String qq_openid;
        private String qq_unionid;
        private Object wechat_openid;
        private Object wechat_union;
        private String auth_key;
        private String password_hash;
        private String game_id;
        private String status;
        private String entry_count;
        private String answer_count;
        private String created_at;
        private String updated_at;
        private String phone;
        private String avatar;
        private String coin;
        private String level;
        private String is_vest;
        private String token;
        private String contribute_score;
        private Object sdk_token;
        private String prestige_score;
        private String follow_count;
        private String friends_count;
        private String kb;
        private String freeze_kb;
        private String total_kb;
        private String total_withdraw;
        private Object ali_account;
        private Object real_name;
        private Object sign;
        private String is_china;
        private Object last_handle_at;
        private String last_login_at;
        private Object pid;

        public String getUid() {
            return uid;
        }

        /**
         * Returns the raw Object; it may be null or of any type.
         */
        public Object getPid() {
            return pid;
        }

        public String getUsername() {
            return username;
        }

        public Object getQq() {
            return qq;
        }

        public String getQq_openid() {
            return qq_openid;
        }

        public String getQq_unionid() {
            return qq_unionid;
        }

        public Object getWechat_openid() {
            return wechat_openid;
        }

        public Object getWechat_union() {
            return wechat_union;
        }

        public String getAuth_key() {
            return auth_key;
        }

        public String getPassword_hash() {
            return password_hash;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getStatus() {
            return status;
        }

        public String getEntry_count() {
            return entry_count;
        }

        public String getAnswer_count() {
            return answer_count;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCoin() {
            return coin;
        }

        public String getLevel() {
            return level;
        }

        public String getIs_vest() {
            return is_vest;
        }

        public String getToken() {
            return token;
        }

        public String getContribute_score() {
            return contribute_score;
        }

        public Object getSdk_token() {
            return sdk_token;
        }

        public String getPrestige_score() {
            return prestige_score;
        }

        public String getFollow_count() {
            return follow_count;
        }

        public String getFriends_count() {
            return friends_count;
        }

        public String getKb() {
            return kb;
        }

        public String getFreeze_kb() {
            return freeze_kb;
        }

        /**
         * Returned as text; the caller must parse it and handle bad input itself.
         */
        public String getTotal_kb() {
            return total_kb;
        }

        public String getTotal_withdraw() {
            return total_withdraw;
        }

        public Object getAli_account() {
            return ali_account;
        }

        public Object getReal_name() {
            return real_name;
        }

        public Object getSign() {
            return sign;
        }

        public String getIs_china() {
            return is_china;
        }

        public Object getLast_handle_at() {
            return last_handle_at;
        }

        public String getLast_login_at() {
            return last_login_at;
        }
    }
}
