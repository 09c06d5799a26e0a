// Stand-in for the Credentials API of play-services-auth (a sign-in service, taken out of the served
// library): what the hint picker offers.
package com.google.android.gms.auth.api.credentials;

public final class HintRequest {
    final boolean phoneNumber;

    private HintRequest(boolean phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public static final class Builder {
        private boolean phoneNumber;

        public Builder setPhoneNumberIdentifierSupported(boolean supported) {
            phoneNumber = supported;
            return this;
        }

        public HintRequest build() {
            return new HintRequest(phoneNumber);
        }
    }
}
