/*
 * Holds the recharge page data: a name, a balance kept as text, and the list of packages. The
 * screen marks one package as selected and stores the created order id and pay type on it. The
 * package is then parceled with those app-set fields intact.
 */
package cn.dorsavex.app.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The recharge page: the user's name, gold balance and the packages on offer.
 */
public class ReChargeBean {

    private String userName;
    /**
     * wealth is a String here, while each package's wealth is an int, so the two cannot be
     * compared without parsing.
     */
    private String wealth;
    private List<ActiveListBean> activeList;

    public String getUserName() {
        return userName;
    }

    public String getWealth() {
        return wealth;
    }

    public List<ActiveListBean> getActiveList() {
        return activeList;
    }

    /**
     * A package: price in yuan for wealth gold. selected, chargeOrderId and payType are set by
     * the app. Parcelable so it can travel in an Intent.
     */
    public static class ActiveListBean implements Parcelable {

        private String id;
        private int price;
        private int wealth;
        private String activeTitle;
        /**
         * selected, chargeOrderId and payType are written into the Parcel as well, so they survive
         * the move to another screen.
         */
        private boolean selected;
        private String chargeOrderId;
        private String payType;

        public String getId() {
            return id;
        }

        public int getPrice() {
            return price;
        }

        public int getWealth() {
            return wealth;
        }

        public String getActiveTitle() {
            return activeTitle;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getChargeOrderId() {
            return chargeOrderId;
        }

        public void setChargeOrderId(String chargeOrderId) {
            this.chargeOrderId = chargeOrderId;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public ActiveListBean() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected ActiveListBean(Parcel in) {
            id = in.readString();
            price = in.readInt();
            wealth = in.readInt();
            activeTitle = in.readString();
            // The boolean travels as a single byte. writeToParcel writes only 1 or 0, and any
            // nonzero byte reads back as true.
            selected = in.readByte() != 0;
            chargeOrderId = in.readString();
            payType = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These seven writes must keep the order the Parcel constructor reads. For example,
            // swapping price and wealth here would turn a package of 30 yuan for 300 gold into one
            // costing 300 for 30 gold, because both are ints.
            dest.writeString(id);
            dest.writeInt(price);
            dest.writeInt(wealth);
            dest.writeString(activeTitle);
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeString(chargeOrderId);
            dest.writeString(payType);
        }

        /**
         * Android uses this CREATOR to rebuild a package from a Parcel and to allocate arrays of
         * them.
         */
        public static final Creator<ActiveListBean> CREATOR = new Creator<ActiveListBean>() {
            @Override
            public ActiveListBean createFromParcel(Parcel in) {
                return new ActiveListBean(in);
            }

            @Override
            public ActiveListBean[] newArray(int size) {
                return new ActiveListBean[size];
            }
        };
    }
}
