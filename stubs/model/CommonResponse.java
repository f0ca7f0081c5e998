// Stand-in for the account SDK's common answer envelope (the SDK is not available here).
package model;

public class CommonResponse {
    public int code;
    public String message;
    public Object data;
}
