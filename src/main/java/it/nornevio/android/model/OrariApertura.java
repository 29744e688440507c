/*
 * Holds a day range and a morning and an afternoon time pair as Strings, set through setters
 * without checks, and joins them into one display line in toString.
 */
package it.nornevio.android.model;

public class OrariApertura {

    private String dayOpenTo;
    private String dayOpenFrom;
    private String opentimepmfrom;
    private String opentimepmto;
    private String opentimeamfrom;
    private String opentimeamto;

    public String getDayOpenFrom() {
        return dayOpenFrom;
    }

    public void setDayOpenFrom(String dayOpenFrom) {
        this.dayOpenFrom = dayOpenFrom;
    }

    public String getDayOpenTo() {
        return dayOpenTo;
    }

    public void setDayOpenTo(String dayOpenTo) {
        this.dayOpenTo = dayOpenTo;
    }

    public String getOpentimepmto() {
        return opentimepmto;
    }

    public void setOpentimepmto(String opentimepmto) {
        this.opentimepmto = opentimepmto;
    }

    public String getOpentimeamfrom() {
        return opentimeamfrom;
    }

    public void setOpentimeamfrom(String opentimeamfrom) {
        this.opentimeamfrom = opentimeamfrom;
    }

    public String getOpentimepmfrom() {
        return opentimepmfrom;
    }

    public void setOpentimepmfrom(String opentimepmfrom) {
        this.opentimepmfrom = opentimepmfrom;
    }

    public String getOpentimeamto() {
        return opentimeamto;
    }

    public void setOpentimeamto(String opentimeamto) {
        this.opentimeamto = opentimeamto;
    }

    /**
     * Starts with "from - to " and appends "amfrom/amto - pmfrom/pmto" unless opentimeamfrom is
     * exactly the empty string. A null opentimeamfrom still passes that test, and any null field
     * prints as "null". E.g. Mon, Fri, 08:00, 12:00, 15:00, 19:00 gives "Mon - Fri 08:00/12:00 -
     * 15:00/19:00", while an empty morning start leaves just "Mon - Fri " with its trailing space.
     */
    @Override
    public String toString(){
        String s = dayOpenFrom + " - " + dayOpenTo + " ";
        if(!"".equals(opentimeamfrom)){
            s = s + opentimeamfrom + "/" + opentimeamto + " - " + opentimepmfrom + "/" + opentimepmto;
        }
        return s;
    }
}
