/*
 * Maps one row of the kehuchengjiaobaodan table through xUtils annotations. All columns except
 * display are Strings stored exactly as passed to their setters, including baodanxuqimoney and
 * baodanxuqidate, so no amount or date arithmetic happens here. Both kehuid and kehuname are
 * stored, and no method keeps them consistent with each other. appid is set from
 * QiDianApplication.appId at construction and has no accessor.
 */
package com.jaltelio.entitys;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;

@Table(name = "kehuchengjiaobaodan")
public class KeHuChengJiaoBaoDanEntity {
    /**
     * String primary key in _id, null on a new object until setId assigns it.
     */
    @Id(column = "_id")
    private String id;
    @Column(column = "kehuid")
    private String kehuid;
    @Column(column = "chengjiaobaodanneirong")
    private String chengjiaobaodanneirong;
    @Column(column = "baodanxuqimoney")
    private String baodanxuqimoney;
    @Column(column = "baodanxuqidate")
    private String baodanxuqidate;
    @Column(column = "kehuname")
    private String kehuname;
    /**
     * Primitive boolean, false on a new object; its getter is isDisplay, the same form
     * DayPlanEntity uses.
     */
    @Column(column = "display")
    private boolean display;
    @Column(column = "appid")
    private String appid= QiDianApplication.appId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKehuid() {
        return kehuid;
    }

    public void setKehuid(String kehuid) {
        this.kehuid = kehuid;
    }

    public String getChengjiaobaodanneirong() {
        return chengjiaobaodanneirong;
    }

    public void setChengjiaobaodanneirong(String chengjiaobaodanneirong) {
        this.chengjiaobaodanneirong = chengjiaobaodanneirong;
    }

    public String getBaodanxuqimoney() {
        return baodanxuqimoney;
    }

    public void setBaodanxuqimoney(String baodanxuqimoney) {
        this.baodanxuqimoney = baodanxuqimoney;
    }

    public String getBaodanxuqidate() {
        return baodanxuqidate;
    }

    public void setBaodanxuqidate(String baodanxuqidate) {
        this.baodanxuqidate = baodanxuqidate;
    }

    public String getKehuname() {
        return kehuname;
    }

    public void setKehuname(String kehuname) {
        this.kehuname = kehuname;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }
}
