/*
 * Acts as a two-variant callback chosen by the constructor. Variant 0 draws a
 * DeviceScreens.ActionCard from the stored modifier, icon, tone, title, subtitle and action.
 * Variant 1 accepts an SSID and password and starts provisioning through the BleWifiProvisioner
 * held in a state. The six Object fields carry different values per variant, as their paired names
 * show, and e casts them back.
 */
package app.passport;

import app.camera2.BadgeTone;
import app.ble2.BleConnectContinuation;
import app.core2.DeviceScreens;
import app.wifi.provision.BleWifiProvisioner;
import app.provision.ProvisionStatus;

public final class ProvisionLambda implements la.e_2 {

	public final int variant;
	public final Object modifierOrScope;
	public final Object iconOrProvisioner;
	public final Object toneOrSsid;
	public final Object titleOrStatus;
	public final Object subtitleOrError;
	public final Object actionOrProgress;

	/**
	 * The trailing int i is not stored; variant is fixed at 0.
	 */
	public ProvisionLambda(k2.p_2 modifier, x2.f_2 badge, BadgeTone tone, String title, String subtitle, la.a_2 action, int i) {
		this.variant = 0;
		this.modifierOrScope = modifier;
		this.iconOrProvisioner = badge;
		this.toneOrSsid = tone;
		this.titleOrStatus = title;
		this.subtitleOrError = subtitle;
		this.actionOrProgress = action;
	}

	@Override
	public final Object e(Object obj, Object obj2) {
		switch (this.variant) {
			case 0: {
				k2.p_2 modifier = (k2.p_2) this.modifierOrScope;
				x2.f_2 badge = (x2.f_2) this.iconOrProvisioner;
				BadgeTone tone = (BadgeTone) this.toneOrSsid;
				String title = (String) this.titleOrStatus;
				String subtitle = (String) this.subtitleOrError;
				la.a_2 action = (la.a_2) this.actionOrProgress;
				y1.n_2 composer = (y1.n_2) obj;
				((Integer) obj2).getClass();
				int $changed = y1.b_2.D(385);
				DeviceScreens.ActionCard(modifier, badge, tone, title, subtitle, action, composer, $changed);
				return y9.o_2.a;
			}
			default: {
				// Starts Wi-Fi provisioning with the entered credentials once a provisioner is available
				wa.y_2 provisionScope = (wa.y_2) this.modifierOrScope;
				y1.i2_2 provisionerState = (y1.u0_2) this.iconOrProvisioner;
				y1.u0_2 ssidState = (y1.u0_2) this.toneOrSsid;
				y1.u0_2 statusState = (y1.u0_2) this.titleOrStatus;
				y1.u0_2 errorState = (y1.u0_2) this.subtitleOrError;
				y1.u0_2 progressState = (y1.u0_2) this.actionOrProgress;
				String ssid = (String) obj;
				String pw = (String) obj2;
				ma.k_2.f(ssid, "ssid");
				ma.k_2.f(pw, "pw");
				BleWifiProvisioner provisioner = (BleWifiProvisioner) provisionerState.getValue();
				// If there is no provisioner yet, the call returns without touching any state, so
				// the SSID, status and error keep their old values.
				if (provisioner != null) {
					// The states are set before the continuation is handed to wa.a0_2.r, so status
					// already reads PROVISIONING and any old error is cleared. The continuation
					// receives the provisioner, SSID, password and the progress, status and error
					// states.
					ssidState.setValue(ssid);
					statusState.setValue(ProvisionStatus.PROVISIONING);
					errorState.setValue(null);
					wa.a0_2.r(provisionScope, null, new BleConnectContinuation(provisioner, ssid, pw, progressState, statusState, errorState, null), 3);
				}
				return y9.o_2.a;
			}
		}
	}

	public ProvisionLambda(wa.y_2 provisionScope, y1.u0_2 provisionerState, y1.u0_2 ssidState, y1.u0_2 statusState, y1.u0_2 errorState, y1.u0_2 progressState) {
		this.variant = 1;
		this.modifierOrScope = provisionScope;
		this.iconOrProvisioner = provisionerState;
		this.toneOrSsid = ssidState;
		this.titleOrStatus = statusState;
		this.subtitleOrError = errorState;
		this.actionOrProgress = progressState;
	}
}
