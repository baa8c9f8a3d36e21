// Stand-in for the BJCA signet SDK's RegisterType (not served): how a user is registered with the CA.
package cn.org.bjca.signet.component.core.enums;

public enum RegisterType {
    COORDINATE
}
