/*
 * Holds a login response made of a String code, a message, one MemberBean and the three strings
 * oname, pname and cname. MemberBean carries the account's login, contact, location, balance,
 * verification and messaging fields. The outer fields are declared after the nested class and
 * after the methods that read them, which Java allows. Values pass only through getters and
 * setters, and nothing is checked, converted or computed.
 */
package com.obrodex.feifei.client.user.bean;

public class LoginBean {

    /**
     * A String, unlike AppVersionBean, whose code is an int.
     */
    private String code;
    private String message;
    /**
     * oname, pname and cname have getters but no setters, so they can change only through code
     * that writes the private fields directly, inside this class or by reflection; otherwise they
     * read null.
     */
    public String getOname() {
        return oname;
    }

    public String getPname() {
        return pname;
    }

    public String getCname() {
        return cname;
    }
    /**
     * code is the only outer field with both accessors above the nested class; message's pair sits
     * at the end of the class.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    /**
     * Static nested, so a MemberBean can be built and passed around without a LoginBean; its
     * primitive fields read 0 until set.
     */
    public static class MemberBean {

        private int tmiId;
        private String tmiLoginUser;
        /**
         * tmiLoginPass, tmiPayPassword and tmiInstantCommunicationPassword are plain Strings that
         * are stored and returned unchanged; nothing in this class masks or clears them.
         */
        private String tmiLoginPass;
        private String tmiNickName;
        private String tmiMobile;
        private int tmiProvId;
        private int tmiCityId;
        private int tmiRegionId;
        private String tmiAddress;
        /**
         * tmiAmount, tmiCashPledge and tmiCreditIntegral are doubles, so binary rounding shows up
         * as stored, e.g. 0.1 + 0.2 gives 0.30000000000000004. Rounding to two places, as
         * WithdrawAdapter.formatMoney does, is left to whatever displays them.
         */
        private double tmiAmount;

        /**
         * tmiCashPledgeStatus, tmiStatus, tmiType, tmiGender, tmiGrade and tmiAutonymIfAttestation
         * are ints whose values this class does not interpret; each reads 0 until set.
         */
        private int tmiCashPledgeStatus;
        private double tmiCashPledge;
        /**
         * A raw long; no date conversion happens here.
         */
        private long tmiAddDate;
        private int tmiStatus;
        private String tmiPayPassword;
        private int tmiType;
        private String tmiHeadPortrait;
        private int tmiGender;
        private String tmiAgeBracket;
        private String tmiLoginQq;
        /**
         * The Object-typed fields, tmiLoginWechat through tmiWorkOnProfession and also
         * tmiAuditPerson and tmiAuditTime, return whatever was assigned, so callers must check the
         * runtime type before casting.
         */
        private Object tmiLoginWechat;
        private Object tmiCardNum;
        private Object tmiCardPhotoPositive;
        private Object tmiCardPhotoOpposite;
        private Object tmiCardPhotoHand;
        private Object tmiName;
        private Object tmiSecondLinkmanContacts;
        private Object tmiWorkOnProfession;
        private double tmiCreditIntegral;
        private int tmiGrade;
        private int tmiAutonymIfAttestation;
        private Object tmiAuditPerson;
        private Object tmiAuditTime;
        private String tmiRegisteredAddress;
        private String tmiInstantCommunicationAccount;
        private String tmiInstantCommunicationPassword;


        /**
         * The instant-messaging account and password accessors come first as a pair; their order
         * has no effect on behaviour.
         */
        public String getTmiInstantCommunicationAccount() {
            return tmiInstantCommunicationAccount;
        }

        public void setTmiInstantCommunicationAccount(String tmiInstantCommunicationAccount) {
            this.tmiInstantCommunicationAccount = tmiInstantCommunicationAccount;
        }

        public String getTmiInstantCommunicationPassword() {
            return tmiInstantCommunicationPassword;
        }

        public void setTmiInstantCommunicationPassword(String tmiInstantCommunicationPassword) {
            this.tmiInstantCommunicationPassword = tmiInstantCommunicationPassword;
        }

        /**
         * tmiRegisteredAddress has a getter but no setter, so, like oname, it can be filled only
         * by direct field writes within this class or by reflection.
         */
        public String getTmiRegisteredAddress() {
            return tmiRegisteredAddress;
        }

        public int getTmiId() {
            return tmiId;
        }

        public void setTmiId(int tmiId) {
            this.tmiId = tmiId;
        }

        public String getTmiLoginUser() {
            return tmiLoginUser;
        }

        public void setTmiLoginUser(String tmiLoginUser) {
            this.tmiLoginUser = tmiLoginUser;
        }

        public String getTmiLoginPass() {
            return tmiLoginPass;
        }

        public void setTmiLoginPass(String tmiLoginPass) {
            this.tmiLoginPass = tmiLoginPass;
        }

        public String getTmiNickName() {
            return tmiNickName;
        }

        public void setTmiNickName(String tmiNickName) {
            this.tmiNickName = tmiNickName;
        }

        public String getTmiMobile() {
            return tmiMobile;
        }

        public void setTmiMobile(String tmiMobile) {
            this.tmiMobile = tmiMobile;
        }

        public int getTmiProvId() {
            return tmiProvId;
        }

        public void setTmiProvId(int tmiProvId) {
            this.tmiProvId = tmiProvId;
        }

        public int getTmiCityId() {
            return tmiCityId;
        }

        public void setTmiCityId(int tmiCityId) {
            this.tmiCityId = tmiCityId;
        }

        public int getTmiRegionId() {
            return tmiRegionId;
        }

        public void setTmiRegionId(int tmiRegionId) {
            this.tmiRegionId = tmiRegionId;
        }

        public String getTmiAddress() {
            return tmiAddress;
        }

        public void setTmiAddress(String tmiAddress) {
            this.tmiAddress = tmiAddress;
        }

        public double getTmiAmount() {
            return tmiAmount;
        }

        public void setTmiAmount(double tmiAmount) {
            this.tmiAmount = tmiAmount;
        }

        public int getTmiCashPledgeStatus() {
            return tmiCashPledgeStatus;
        }

        public void setTmiCashPledgeStatus(int tmiCashPledgeStatus) {
            this.tmiCashPledgeStatus = tmiCashPledgeStatus;
        }

        public double getTmiCashPledge() {
            return tmiCashPledge;
        }

        public void setTmiCashPledge(double tmiCashPledge) {
            this.tmiCashPledge = tmiCashPledge;
        }

        public long getTmiAddDate() {
            return tmiAddDate;
        }

        public void setTmiAddDate(long tmiAddDate) {
            this.tmiAddDate = tmiAddDate;
        }

        public int getTmiStatus() {
            return tmiStatus;
        }

        public void setTmiStatus(int tmiStatus) {
            this.tmiStatus = tmiStatus;
        }

        public String getTmiPayPassword() {
            return tmiPayPassword;
        }

        public void setTmiPayPassword(String tmiPayPassword) {
            this.tmiPayPassword = tmiPayPassword;
        }

        public int getTmiType() {
            return tmiType;
        }

        public void setTmiType(int tmiType) {
            this.tmiType = tmiType;
        }

        public String getTmiHeadPortrait() {
            return tmiHeadPortrait;
        }

        public void setTmiHeadPortrait(String tmiHeadPortrait) {
            this.tmiHeadPortrait = tmiHeadPortrait;
        }

        public int getTmiGender() {
            return tmiGender;
        }

        public void setTmiGender(int tmiGender) {
            this.tmiGender = tmiGender;
        }

        public String getTmiAgeBracket() {
            return tmiAgeBracket;
        }

        public void setTmiAgeBracket(String tmiAgeBracket) {
            this.tmiAgeBracket = tmiAgeBracket;
        }

        public String getTmiLoginQq() {
            return tmiLoginQq;
        }

        public void setTmiLoginQq(String tmiLoginQq) {
            this.tmiLoginQq = tmiLoginQq;
        }

        public Object getTmiLoginWechat() {
            return tmiLoginWechat;
        }

        public void setTmiLoginWechat(Object tmiLoginWechat) {
            this.tmiLoginWechat = tmiLoginWechat;
        }

        public Object getTmiCardNum() {
            return tmiCardNum;
        }

        public void setTmiCardNum(Object tmiCardNum) {
            this.tmiCardNum = tmiCardNum;
        }

        public Object getTmiCardPhotoPositive() {
            return tmiCardPhotoPositive;
        }

        public void setTmiCardPhotoPositive(Object tmiCardPhotoPositive) {
            this.tmiCardPhotoPositive = tmiCardPhotoPositive;
        }

        public Object getTmiCardPhotoOpposite() {
            return tmiCardPhotoOpposite;
        }

        public void setTmiCardPhotoOpposite(Object tmiCardPhotoOpposite) {
            this.tmiCardPhotoOpposite = tmiCardPhotoOpposite;
        }

        public Object getTmiCardPhotoHand() {
            return tmiCardPhotoHand;
        }

        public void setTmiCardPhotoHand(Object tmiCardPhotoHand) {
            this.tmiCardPhotoHand = tmiCardPhotoHand;
        }

        public Object getTmiName() {
            return tmiName;
        }

        public void setTmiName(Object tmiName) {
            this.tmiName = tmiName;
        }

        public Object getTmiSecondLinkmanContacts() {
            return tmiSecondLinkmanContacts;
        }

        public void setTmiSecondLinkmanContacts(Object tmiSecondLinkmanContacts) {
            this.tmiSecondLinkmanContacts = tmiSecondLinkmanContacts;
        }

        public Object getTmiWorkOnProfession() {
            return tmiWorkOnProfession;
        }

        public void setTmiWorkOnProfession(Object tmiWorkOnProfession) {
            this.tmiWorkOnProfession = tmiWorkOnProfession;
        }

        public double getTmiCreditIntegral() {
            return tmiCreditIntegral;
        }

        public void setTmiCreditIntegral(double tmiCreditIntegral) {
            this.tmiCreditIntegral = tmiCreditIntegral;
        }

        public int getTmiGrade() {
            return tmiGrade;
        }

        public void setTmiGrade(int tmiGrade) {
            this.tmiGrade = tmiGrade;
        }

        public int getTmiAutonymIfAttestation() {
            return tmiAutonymIfAttestation;
        }

        public void setTmiAutonymIfAttestation(int tmiAutonymIfAttestation) {
            this.tmiAutonymIfAttestation = tmiAutonymIfAttestation;
        }

        public Object getTmiAuditPerson() {
            return tmiAuditPerson;
        }

        public void setTmiAuditPerson(Object tmiAuditPerson) {
            this.tmiAuditPerson = tmiAuditPerson;
        }

        public Object getTmiAuditTime() {
            return tmiAuditTime;
        }

        public void setTmiAuditTime(Object tmiAuditTime) {
            this.tmiAuditTime = tmiAuditTime;
        }
    }

    /**
     * Null until setMember is called, so callers reading any member data must test it first.
     */
    private MemberBean member;

    /**
     * Declared here but read by the getters near the top of the class; field position in the
     * source makes no difference at run time.
     */
    private String oname;
    private String pname;
    private String cname;



    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    /**
     * message has both a getter and a setter, unlike oname, pname and cname, which are read-only
     * from outside.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
