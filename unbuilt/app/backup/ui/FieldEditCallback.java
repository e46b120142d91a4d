/*
 * Turns one edited form value into a new NDEF payload and hands it on. caseIndex picks which
 * payload type and which field the value belongs to. target supplies the fields that stay the
 * same, and next receives the rebuilt object. Each case casts target and p0 to the types it
 * expects, so the index, the payload and the value kind must agree, or a ClassCastException
 * follows.
 */
package app.backup.ui;

import app.nfc.AppLink;
import app.nfc.EmailMessage;
import app.nfc.GeoLocation;
import app.nfc.NdefPayload;
import app.nfc.PhoneNumber;
import app.nfc.SmsMessage;
import app.nfc.TextPayload;
import app.nfc.UrlLink;
import nfc.WifiAuth;
import app.nfc.WifiNetwork;

public final class FieldEditCallback implements la.c_2 {
    public final int caseIndex;
    /**
     * Receives every rebuilt payload; target itself is never changed, only replaced through this
     * callback.
     */
    public final la.c_2 next;
    public final NdefPayload target;

    public FieldEditCallback(la.c_2 callback, NdefPayload ndefPayload, int i) {
        this.caseIndex = i;
        this.next = callback;
        this.target = ndefPayload;
    }

    @Override
    public final Object g(Object p0) {
        switch (this.caseIndex) {
            // Text, phone, app and URL payloads are built fresh from the new value. target is
            // still cast and dereferenced, so a null or wrongly typed target fails before next is
            // called.
            case 0: {
                String it = (String) p0;
                ma.k_2.f(it, "it");
                ((TextPayload) this.target).getClass();
                this.next.g(new TextPayload(it));
                return y9.o_2.a;
            }
            case 1: {
                String it = (String) p0;
                ma.k_2.f(it, "it");
                // copy$default keeps the fields whose mask bit is set. 5 is binary 101, so the
                // first and third WifiNetwork fields come from target and only the second takes
                // the new value.
                this.next.g(WifiNetwork.copy$default((WifiNetwork) this.target, null, it, null, 5));
                return y9.o_2.a;
            }
            case 2: {
                String it = (String) p0;
                ma.k_2.f(it, "it");
                // Cases 2, 4, 5 and 7 pass the text through ua.j_2.O and store its toString(); the
                // other string cases store it unchanged. Mask 2 here replaces the first
                // GeoLocation field, and case 3's mask 1 replaces the second.
                this.next.g(GeoLocation.copy$default((GeoLocation) this.target, ua.j_2.O(it).toString(), null, 2));
                return y9.o_2.a;
            }
            case 3: {
                String it = (String) p0;
                ma.k_2.f(it, "it");
                this.next.g(GeoLocation.copy$default((GeoLocation) this.target, null, ua.j_2.O(it).toString(), 1));
                return y9.o_2.a;
            }
            case 4: {
                String it = (String) p0;
                ma.k_2.f(it, "it");
                AppLink appLink = (AppLink) this.target;
                String pkg = ua.j_2.O(it).toString();
                appLink.getClass();
                ma.k_2.f(pkg, "pkg");
                this.next.g(new AppLink(pkg));
                return y9.o_2.a;
            }
            case 5: {
                String it = (String) p0;
                ma.k_2.f(it, "it");
                UrlLink urlLink = (UrlLink) this.target;
                String url = ua.j_2.O(it).toString();
                urlLink.getClass();
                ma.k_2.f(url, "url");
                this.next.g(new UrlLink(url));
                return y9.o_2.a;
            }
            case 6: {
                String it = (String) p0;
                ma.k_2.f(it, "it");
                ((PhoneNumber) this.target).getClass();
                this.next.g(new PhoneNumber(it));
                return y9.o_2.a;
            }
            case 7: {
                String it = (String) p0;
                ma.k_2.f(it, "it");
                this.next.g(EmailMessage.copy$default((EmailMessage) this.target, ua.j_2.O(it).toString(), null, null, 6));
                return y9.o_2.a;
            }
            case 8: {
                String it = (String) p0;
                ma.k_2.f(it, "it");
                this.next.g(EmailMessage.copy$default((EmailMessage) this.target, null, it, null, 5));
                return y9.o_2.a;
            }
            case 9: {
                String it = (String) p0;
                ma.k_2.f(it, "it");
                // Mask 3 (binary 011) keeps the first two EmailMessage fields and replaces the
                // third; cases 7 and 8 use 6 and 5 to replace the first and the second.
                this.next.g(EmailMessage.copy$default((EmailMessage) this.target, null, null, it, 3));
                return y9.o_2.a;
            }
            case 10: {
                String it = (String) p0;
                ma.k_2.f(it, "it");
                this.next.g(SmsMessage.copy$default((SmsMessage) this.target, it, null, 2));
                return y9.o_2.a;
            }
            case 11: {
                String it = (String) p0;
                ma.k_2.f(it, "it");
                this.next.g(SmsMessage.copy$default((SmsMessage) this.target, null, it, 1));
                return y9.o_2.a;
            }
            case 12: {
                String it = (String) p0;
                ma.k_2.f(it, "it");
                this.next.g(WifiNetwork.copy$default((WifiNetwork) this.target, it, null, null, 6));
                return y9.o_2.a;
            }
            // Any caseIndex outside 0 to 12 lands here and expects p0 to be a WifiAuth rather than
            // a String; mask 3 replaces only the third WifiNetwork field.
            default:
                WifiAuth it = (WifiAuth) p0;
                ma.k_2.f(it, "it");
                this.next.g(WifiNetwork.copy$default((WifiNetwork) this.target, null, null, it, 3));
                return y9.o_2.a;
        }
    }
}
