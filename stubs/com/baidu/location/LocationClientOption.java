// Plain stand-in for the Baidu Location SDK (not served by any registry; a location fix comes from
// a device that is not rebuilt here). Written from the app's calls. Only the address setting
// changes what the stand-in does; the coordinates are the device's own whatever the coordinate
// type.
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    /** The stand-in gives one fix per start() or requestLocation(), whatever the span. */
    public void setScanSpan(int scanSpan) {
    }
}
