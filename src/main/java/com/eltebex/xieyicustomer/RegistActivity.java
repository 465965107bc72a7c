/*
 * Registers a customer account. getViews sets up the toolbar and disables submit, and init wires
 * the listeners: the agreement checkbox toggles submit, and leaving the phone or password fields
 * gives early toasts. The get-code button runs sendCode, which starts a 60-second countdown thread
 * that posts to mHandler and also requests an SMS code. Submit passes through postToHttp's checks
 * before initHttp posts the form. Results from the agreement screen and the map address picker
 * come back through onActivityResult, which either checks the box or stores the address and
 * coordinates that the form sends.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.eltebex.city.MyCarAddMapAddrActivity;
import com.eltebex.util.UrlConstant;
import com.eltebex.xieyicustomer.databinding.ActivityRegistBinding;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends BaseActivity
{
    /**
     * Set in getViews; every form field is read through its ct include.
     */
    private ActivityRegistBinding arb ;//binding变量
    private boolean  mStartSearch = false;
    private RequestQueue queue;//NoHttp请求队列
    /**
     * Created in the register request's onStart and dismissed in its onFinish.
     */
    private Snackbar snackbar;
    private boolean telIsCorrect = true;//检查手机号是否正确
    /**
     * Latitude and longitude from the map picker; they stay 0.0 if no address is picked, and
     * initHttp then sends "0.0".
     */
    private double FLat;
    private double FLng;
    /**
     * Reads nothing from the intent; it only sets the inherited useDataBinding flag.
     */
    @Override
    public void getIntentData(Intent intent)
    {

        //使用BaseActivity中的databinding框架
        useDataBinding = true;
    }

    @Override
    public void click(int viewId)
    {
        if(viewId == R.id.iv_back)
            finish();
        else if(viewId==R.id.submit)
        {
            postToHttp();
        }
        else if(viewId==R.id.get_Code)
        {

            sendCode();
        }
        else if(viewId==R.id.mAds)
        {
            // Request code 333 is matched in onActivityResult, which takes the picked address and
            // coordinates.
            skipToActivity(MyCarAddMapAddrActivity.class,null,333);
        }
    }

    @Override
    public Activity bindActivity()
    {
        return this;
    }

    @Override
    public int bindlayout()
    {
        return R.layout.activity_regist;
    }

    @Override
    public void getViews(ViewDataBinding binding)
    {
        arb = (ActivityRegistBinding) binding;
        setToolBarStyle(arb.include.mToolBar);
        arb.include.mToolBar.setTitle("");
        arb.include.tvTitle.setText("注册");
        arb.include.ivBack.setImageResource(R.mipmap.back);
        setSupportActionBar(arb.include.mToolBar);
        arb.include.ivBack.setOnClickListener(this);
        // Submit stays disabled until the agreement checkbox is checked, either by hand or through
        // the agreement screen's result.
        arb.ct.submit.setEnabled(false);

        arb.ct.mAds.setOnClickListener(this);

    }

    @Override
    public void init()
    {
        /*-----------------------------------------------布局固定的view的init--------------------------------------------*/
        //绑定按钮监听
        arb.ct.submit.setOnClickListener(this);
        arb.ct.getCode.setOnClickListener(this);//获取验证码

        //监听checkbox的变化，当被选中的时候，按键可以点击
        arb.ct.cbDeal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                // Submit is enabled exactly while the checkbox is checked.
                if(b)
                {
                    arb.ct.submit.setEnabled(true);
                }
                else
                {
                    arb.ct.submit.setEnabled(false);

                }
            }
        });
        //直接绑定queue
        queue  = NoHttp.newRequestQueue();

        //查看注册协议
        arb.ct.tvPact.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Request code 1001 lets a RESULT_OK from the agreement screen check the box in
                // onActivityResult.
                skipToActivity(RegistPactActivity.class,null,1001);
            }
        });

        //获取txt输入框，判断手机号是否输入正确
        arb.ct.mTel.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean b)
            {
                // Checks only when focus leaves the field and the field is not empty; the pattern
                // accepts exactly 11 digits starting with 1.
                if(!b)
                {
                    String tel = arb.ct.mTel.getText().toString();
                    if(!TextUtils.isEmpty(tel))
                    {
                        if(!tel.matches("^1\\d{10}$"))
                        {
                            telIsCorrect =false;
                            Toast.makeText(mContext,"手机号格式不正确",Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            telIsCorrect =true;
                        }

                    }
                }
            }
        });



        arb.ct.mPass.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean b)
            {
                if(!b)
                {
                    String password = arb.ct.mPass.getText().toString();
                    if(!TextUtils.isEmpty(password))
                    {
                        // Accepts letters and digits only, 6 to 20 of them, so a 5-character or
                        // punctuated password gets the toast; this is only a hint, since
                        // postToHttp checks again.
                        if(!password.matches("^[a-zA-Z0-9]{6,20}$"))
                            Toast.makeText(mContext,"请输入正确的密码格式",Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });

        //检查两次密码是否一致
        arb.ct.mPass2.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean b)
            {
                if(!b)
                {

                    String pass2 = arb.ct.mPass2.getText().toString();
                    if(!TextUtils.isEmpty(pass2))
                    {
                        // Compares against the first password field as it is now, so a later edit
                        // to mPass is caught only by postToHttp.
                        if(!pass2.equals(arb.ct.mPass.getText().toString()))
                            Toast.makeText(mContext,"两次密码不一致",Toast.LENGTH_SHORT).show();

                    }
                }

            }
        });
    }

    //检查所有的输入框是否输入完整
    private void postToHttp()
    {
        // Name, phone, both passwords and the SMS code are required; company, job and address are
        // not.
        if(!TextUtils.isEmpty(arb.ct.mTel.getText().toString())&&
                !TextUtils.isEmpty(arb.ct.mPass.getText().toString()) &&
                !TextUtils.isEmpty(arb.ct.mPass2.getText().toString())&&
                !TextUtils.isEmpty(arb.ct.mName.getText().toString())&&
                !TextUtils.isEmpty(arb.ct.mCode.getText().toString()))
        {
            // The checks run in this order and only the first failure is shown; the format check
            // on mPass2 covers both fields, because they are already equal at this point.
            if(!arb.ct.mPass.getText().toString().equals(arb.ct.mPass2.getText().toString()))
            {
                Toast.makeText(this,"两次密码不一致",Toast.LENGTH_SHORT).show();
            }
            else if(!arb.ct.mTel.getText().toString().matches("^1\\d{10}$"))
                Toast.makeText(mContext,"请填写正确的手机号码",Toast.LENGTH_SHORT).show();

            else if(!arb.ct.mPass2.getText().toString().matches("^[a-zA-Z0-9]{6,20}$"))
            {
                Toast.makeText(mContext,"密码格式不正确",Toast.LENGTH_SHORT).show();
            }
            else
                initHttp();
        }
        else
        {
            Toast.makeText(this,"请将信息填写完整",Toast.LENGTH_SHORT).show();
        }


    }

    private void initHttp()
    {
        // The form fields go as POST parameters; the phone number is sent twice, as FMobile and as
        // mobile, and FArea and FPhoto are sent empty.
        Request<JSONObject> request =  NoHttp.createJsonObjectRequest(UrlConstant.REGIST, RequestMethod.POST);
        request.add("userRole","customer");
        request.add("FMobile", arb.ct.mTel.getText().toString());
        // Sends mPass2, which postToHttp has confirmed equals mPass.
        request.add("FPassWord",arb.ct.mPass2.getText().toString());
        request.add("FName", arb.ct.mName.getText().toString());
        request.add("FCompanyName", arb.ct.mCom.getText().toString());
        request.add("FTitle", arb.ct.mJob.getText().toString());
        request.add("FLat", FLat+"");
        request.add("FLng", FLng+"");
        request.add("FArea","");
        request.add("FAddress", arb.ct.mAds.getText().toString());
        request.add("FPhoto","");
        request.add("mobile", arb.ct.mTel.getText().toString());
        request.add("mobileLogin","true");
        request.add("SMSCode", arb.ct.mCode.getText().toString());
        // The what value 1 only tags this request; none of the callbacks read it.
        queue.add(1, request, new OnResponseListener<JSONObject>()
        {
            @Override
            public void onStart(int what)
            {
                snackbar = Snackbar.make(arb.ct.submit,"提交中",Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response)
            {
                Logger(response.get().toString());
                try
                {
                    JSONObject object = response.get();
                    boolean success = object.getBoolean("success");
                    // On success the screen moves to LoginActivity; the server's msg is shown
                    // whether or not registration succeeded, and a reply without success or msg
                    // falls into the catch with no toast.
                    if(success)
                    {
                        skipToActivity(LoginActivity.class,true);
                    }
                    Toast.makeText(RegistActivity.this,object.getString("msg"),Toast.LENGTH_SHORT).show();

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response)
            {
              // get() can be null on failure, in which case an empty string is logged; the user
              // gets no message.
              Logger(response.get()==null?"":response.get().toString());

            }

            @Override
            public void onFinish(int what)
            {
                // Dismisses the snackbar that onStart created for this request.
                snackbar.dismiss();
            }
        });


    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels any pending requests.
        if(queue!=null)
            queue.cancelAll();
    }

    //验证码倒计时60s ，需要开启子线程
    Runnable runnable =new Runnable()
    {
        @Override
        public void run()
        {
            // Posts 61 messages, from 60 down to 0, one per second; each message's what carries
            // the seconds remaining.
            for(int i=60;i>=0;i--)
            {
                mHandler.sendMessage(mHandler.obtainMessage(i));
                try
                {
                    Thread.sleep(1000);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Created on the main thread during field setup, so the countdown thread's messages are
     * handled on that thread, where views may be changed.
     */
    private Handler mHandler =new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            int i = msg.what;
            // Each tick shows the seconds left and disables the button; only the final 0 message
            // re-enables it with the resend text.
            arb.ct.getCode.setText(i+"秒");
            arb.ct.getCode.setEnabled(false);

            if(i==0)
            {
                arb.ct.getCode.setText("重新发送");
                arb.ct.getCode.setEnabled(true);
            }
        }
    };

    private void sendCode()
    {
        // An empty phone number starts neither the countdown nor the request; the number's format
        // is not checked here.
        if(TextUtils.isEmpty(arb.ct.mTel.getText().toString()))
        {
            Toast.makeText(this, "请先输入手机号", Toast.LENGTH_SHORT).show();
        }
        else
        {
            //开启子线程，执行倒计时
            new Thread(runnable).start();
            // The countdown has already started, so it runs even if sending the code fails.
            Request<String> request  =  NoHttp.createStringRequest(UrlConstant.GET_REGIST_CODE,RequestMethod.POST);

            request.add("mobile", arb.ct.mTel.getText().toString());
            Logger(request.toString());
            // The what value 2 tags the code request.
            queue.add(2, request, new OnResponseListener<String>()
            {
                @Override
                public void onStart(int what)
                {

                }

                @Override
                public void onSucceed(int what, Response<String> response)
                {
                    Logger(response.get());
                    try
                    {
                        // The reply body is parsed as JSON here; a body that is not JSON is only
                        // logged through the catch.
                        JSONObject object =new JSONObject(response.get());

                        Toast.makeText(RegistActivity.this,object.getString("msg"),Toast.LENGTH_SHORT).show();

                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response)
                {
                    Logger(response.get());
                    Toast.makeText(RegistActivity.this,"发送验证码失败，请重新尝试",Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onFinish(int what)
                {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Handles the agreement screen (1001), which returns RESULT_OK on back, and the map picker
        // (333), which returns address, logi and lati extras.
        if(requestCode == 1001 && resultCode == Activity.RESULT_OK)
        {
            arb.ct.cbDeal.setChecked(true);
        }
        else if(requestCode ==333&& resultCode == Activity.RESULT_OK)
        {
            String ads = data.getStringExtra("address");
            String logi = data.getStringExtra("logi");
            String lati = data.getStringExtra("lati");

            arb.ct.mAds.setText(ads);
            // Coordinates arrive as strings; lati goes to FLat and logi to FLng.
            FLat = Double.parseDouble(lati);
            FLng = Double.parseDouble(logi);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
