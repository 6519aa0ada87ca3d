/*
 * Shows a vendor's invoices for a chosen month and year and saves any one of them as a PDF. On
 * start it fills the month and year pickers with the current date, and that triggers the first
 * list request; the search button repeats the request with whatever the pickers show. The result
 * arrives in successResponse under request type 100, which rebuilds the list adapter; the search
 * box then filters that adapter as the user types. Tapping an item opens BillViewActivity, while
 * its download action checks storage permission, streams the file into the public Downloads folder
 * and posts a notification that opens it.
 */
package com.example.nightoperation.vendor.view;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.DriverModule.App;
import com.example.nightoperation.R;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.vendor.adpter.InvoiceAdapter;
import com.example.nightoperation.vendor.custom_view.CustomActivity;
import com.example.nightoperation.vendor.model.InvoiceModel;
import com.example.nightoperation.vendor.network.ApiInterface;
import com.example.nightoperation.vendor.network.ApiProcess;
import com.example.nightoperation.vendor.uti.Download;
import com.example.nightoperation.vendor.uti.RequestPermission;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * m_ProgressDialog, m_RequestPermission and CURRENT_USER are not declared here and are inherited
 * from CustomActivity; the progress dialog is shown before each request and hidden when its result
 * comes back.
 */
public class InvoiceActivity extends CustomActivity {

    RecyclerView recycler;
    ImageView img_back,img_empty;
    EditText edt_search;
    BetterSpinner spnMonth, spnYear;
    AppCompatButton btn_search;
    LinearLayout lin_main;
    /**
     * Null until the first list response arrives, so typing in the search box does nothing before
     * then; each later response replaces it with a new adapter.
     */
    InvoiceAdapter mAdapter;
    /**
     * Whole megabytes of the file being downloaded, recomputed on every chunk read in
     * downloadFile.
     */
    private int totalFileSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        init();
    }

    public void init() {
        img_back=findViewById(R.id.img_back);
        recycler=findViewById(R.id.recycler);
        edt_search=findViewById(R.id.edt_search);
        img_empty=findViewById(R.id.img_empty);
        lin_main=findViewById(R.id.lin_main);
        spnMonth=findViewById(R.id.spnMonth);
        spnYear=findViewById(R.id.spnYear);
        btn_search=findViewById(R.id.btn_search);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The null check covers typing before any list has loaded; the matching itself is
                // left to the Filter that InvoiceAdapter provides, run on each keystroke.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The month array's entries must be the same English names that setCuruntMonth writes and
        // getInvoiceList reads back; any other text is sent to the server as an empty month.
        ArrayAdapter array_status = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.array_year));
        spnYear.setAdapter(array_status);

        ArrayAdapter array_month = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.array_month));
        spnMonth.setAdapter(array_month);

        spnYear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        spnMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        // preselect the current year and month
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added: March is 2, which becomes 3.
        int month = c.get(Calendar.MONTH)+1;
        spnYear.setText(String.valueOf(year));

        // Pads single-digit months, because setCuruntMonth only recognises "01" to "12": 3 becomes
        // "03" and maps to March, while 11 passes through as "11". The first list request is made
        // inside setCuruntMonth, before the search button has its listener.
        if (String.valueOf(month).length()==1){
             setCuruntMonth("0"+String.valueOf(month));
        }
        else {
            setCuruntMonth(String.valueOf(month));

        }

        // Both pickers are read again at click time, so a changed month or year takes effect only
        // when this button is pressed.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInvoiceList();

            }
        });

    }

    /**
     * Puts the English name of a two-digit month string into the month picker and then requests
     * the list at once. A string outside "01" to "12" leaves the picker text unchanged but still
     * sends the request.
     */
    public void setCuruntMonth(String Cumonth){

        if (Cumonth.equals("01")){
            spnMonth.setText("January");
        }
        else if (Cumonth.equals("02")){
            spnMonth.setText("February");
        }
        else if (Cumonth.equals("03")){
            spnMonth.setText("March");
        }
        else if (Cumonth.equals("04")){
            spnMonth.setText("April");
        }
        else if (Cumonth.equals("05")){
            spnMonth.setText("May");
        }
        else if (Cumonth.equals("06")){
            spnMonth.setText("June");
        }
        else if (Cumonth.equals("07")){
            spnMonth.setText("July");
        }
        else if (Cumonth.equals("08")){
            spnMonth.setText("August");
        }
        else if (Cumonth.equals("09")){
            spnMonth.setText("September");
        }
        else if (Cumonth.equals("10")){
            spnMonth.setText("October");
        }
        else if (Cumonth.equals("11")){
            spnMonth.setText("November");
        }
        else if (Cumonth.equals("12")){
            spnMonth.setText("December");
        }
        getInvoiceList();

    }

    /**
     * Turns the month picker's English name back into a two-digit code and asks the server for the
     * vendor's invoices for that month and the year picker's text; unrecognised text sends an
     * empty month.
     */
    private void getInvoiceList() {

        String curuntmonth;
        if (spnMonth.getText().toString().equals("January")){
            curuntmonth="01";
        }
        else if (spnMonth.getText().toString().equals("February")){
            curuntmonth="02";
        }
        else if (spnMonth.getText().toString().equals("March")){
            curuntmonth="03";
        }
        else if (spnMonth.getText().toString().equals("April")){
            curuntmonth="04";
        }
        else if (spnMonth.getText().toString().equals("May")){
            curuntmonth="05";
        }
        else if (spnMonth.getText().toString().equals("June")){
            curuntmonth="06";
        }
        else if (spnMonth.getText().toString().equals("July")){
            curuntmonth="07";
        }
        else if (spnMonth.getText().toString().equals("August")){
            curuntmonth="08";
        }
        else if (spnMonth.getText().toString().equals("September")){
            curuntmonth="09";
        }
        else if (spnMonth.getText().toString().equals("October")){
            curuntmonth="10";
        }
        else if (spnMonth.getText().toString().equals("November")){
            curuntmonth="11";
        }
        else if (spnMonth.getText().toString().equals("December")){
            curuntmonth="12";
        }
        else {
            curuntmonth="";
        }
        m_ProgressDialog.show();
        // The vendor id comes from the logged-in user, and the year goes out as the picker's raw
        // text.
        Call<JsonObject> call = App.getWebService().getInvoiceList(CURRENT_USER.getData().getVendorDetails().getId(),curuntmonth,spnYear.getText().toString());
        // Tag 100 is the value successResponse checks to recognise this result as the invoice
        // list.
        ApiProcess.callWebApi(getApplication(), call, this, InvoiceModel.class, true, 100);
    }

    /**
     * Acts only on type 100. An empty list hides the list area and shows the empty-state image; a
     * non-empty list does the reverse.
     */
    @Override
    public void successResponse(Object response, int type) {
        super.successResponse(response, type);
        m_ProgressDialog.hide();
     if (type == 100) {
            InvoiceModel model = (InvoiceModel) response;
            if (model.getData().getData().size()>0){
                lin_main.setVisibility(View.VISIBLE);
                img_empty.setVisibility(View.GONE);
            }
            else {
                lin_main.setVisibility(View.GONE);
                img_empty.setVisibility(View.VISIBLE);
            }
            // A new adapter is built on every response, taking the month and year text as they
            // stand now; the anonymous subclass routes item taps and download taps back into this
            // activity. Both hooks pass the response's single billing start date, not a per-item
            // date.
            mAdapter=new InvoiceAdapter(model.getData().getData(),getApplicationContext(),spnMonth.getText().toString(),spnYear.getText().toString()) {
                @Override
                public void clickItem(InvoiceModel.Data.DataF data) {
                    super.clickItem(data);
                    Intent i=new Intent(getApplicationContext(),BillViewActivity.class);
                    i.putExtra("contract_id",data.getContractId());
                    i.putExtra("contractdate",model.getData().getBillingstartDate());
                    startActivity(i);
                }

                @Override
                public void clickItemDownload(InvoiceModel.Data.DataF data) {
                    super.clickItemDownload(data);
                    // Download taps go through downloadBill so that storage permission is checked
                    // first.
                    downloadBill(data.getContractId(),model.getData().getBillingstartDate());
                }

            };
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recycler.setLayoutManager(mLayoutManager);
            recycler.setItemAnimator(new DefaultItemAnimator());
            recycler.setAdapter(mAdapter);


        }
    }

    /**
     * Starts the download at once if external-storage write access is already granted; otherwise
     * it asks and continues only when every requested permission comes back granted. A denial ends
     * here with no message.
     */
    public void downloadBill(String contract_id,String Contractdate){
        if (m_RequestPermission.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            initDownload(contract_id,Contractdate);
        }
        else {
            m_RequestPermission.permissionRequestShow(new RequestPermission.PermissionCallBack() {
                @Override
                public void callBack(boolean isAllGranted, boolean isAllDenied, List<Boolean> grantResultList) {

                    if (isAllGranted) {
                        initDownload(contract_id,Contractdate);

                    }
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Fetches the bill PDF for one contract and billing date, using the same vendor id as the
     * list. The progress dialog opened here is hidden on an HTTP error, a write failure, a network
     * failure, or in sendDownloadNotification after the file is saved.
     */
    private void initDownload(String contract_id,String Contractdate) {
        m_ProgressDialog.show();
        // Uses a separate Retrofit instance with its own base URL (or nightoperation.base.url when
        // it is set) and no converter, so this interface method can only return ResponseBody. Its
        // callbacks run on the main thread, as Retrofit's are on Android.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("nightoperation.base.url", "https://invoices.example/"))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();

        ApiInterface retrofitInterface = retrofit.create(ApiInterface.class);
        Call<ResponseBody> request = retrofitInterface.downloadFileWithDynamicUrl(CURRENT_USER.getData().getVendorDetails().getId(),contract_id,Contractdate);
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                // An HTTP error has no PDF to save.
                if (!response.isSuccessful()) {
                    m_ProgressDialog.hide();
                    Toast.makeText(getApplicationContext(), R.string.string_some_thing_wrong, Toast.LENGTH_LONG).show();
                    return;
                }
               try {
                    // The file is named after the contract id, so contract 57 is saved as 57.pdf,
                    // and downloading the same contract again writes over that file.
                    downloadFile(response.body(), contract_id+".pdf");
                } catch (IOException e) {
                    e.printStackTrace();
                    m_ProgressDialog.hide();
                    Toast.makeText(getApplicationContext(), R.string.string_some_thing_wrong, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                m_ProgressDialog.hide();
                // Any transport failure is reported to the user as no internet connection.
                Toast.makeText(getApplicationContext(), R.string.string_internet_connection_not_available, Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * Copies the response body into the public Downloads folder in 4 KB reads through an 8 KB
     * buffered stream, then posts the completion notification. Both streams are closed whether or
     * not the copy throws, and an IOException passes up to initDownload's callback, which hides
     * the dialog and shows an error toast.
     */
    private void downloadFile(ResponseBody body, String fileName) throws IOException {
        int count;
        byte data[] = new byte[4096];
        // Byte count the server reported; it is used only for the size and percentage figures
        // below.
        long fileSize = body.contentLength();
        InputStream bis = new BufferedInputStream(body.byteStream(), 1024 * 8);
        File outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        OutputStream output = null;
        try {
        output = new FileOutputStream(outputFile);
        long total = 0;
        long startTime = System.currentTimeMillis();
        int timeCount = 1;
        while ((count = bis.read(data)) != -1) {

            total += count;
            // Converts bytes to whole megabytes by dividing by 1024 squared and truncating:
            // 3,670,016 bytes is 3.5, stored as 3.
            totalFileSize = (int) (fileSize / (Math.pow(1024, 2)));
            // Rounds instead of truncating, so 1,572,864 bytes read, which is 1.5 MB, gives 2.
            double current = Math.round(total / (Math.pow(1024, 2)));

            // Multiplies before dividing so the long division keeps precision: 512,000 of
            // 2,048,000 bytes gives 51,200,000 / 2,048,000 = 25 percent.
            int progress = (int) ((total * 100) / fileSize);

            long currentTime = System.currentTimeMillis() - startTime;

            Download download = new Download();
            download.setTotalFileSize(totalFileSize);

            // The threshold rises by one second each time it is crossed: a read at 1.2 s fills in
            // the current size and progress and moves the threshold to 2 s.
            if (currentTime > 1000 * timeCount) {

                download.setCurrentFileSize((int) current);
                download.setProgress(progress);

                timeCount++;
            }
            // Writes only count bytes, because the last read may fill just part of the 4 KB array.
            output.write(data, 0, count);

        }
        output.flush();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } finally {
                bis.close();
            }
        }
        // Reached only when the copy finished without an exception, so the notification points at
        // a complete file.
        sendDownloadNotification(outputFile);
    }

    /**
     * Posts a notification whose tap opens the saved PDF, then hides the progress dialog that
     * initDownload showed.
     */
    private void sendDownloadNotification( File outputFile) {



        // FLAG_ONE_SHOT lets the notification's tap open the PDF only once; Android 12 and later
        // require FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,getPdfViewIntent(outputFile),PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // The builder and the channel use the same id, "PdfDownload"; on Android 8 and later the
        // channel must exist before notify is called, which createChanal ensures just before.
        NotificationCompat.Builder  mBuilder=new NotificationCompat.Builder(this,"PdfDownload")
                .setContentTitle("Bill has been download successfully!")
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId ="PdfDownload";
        createChanal(channelId, mNotificationManager);
        // The current time in milliseconds, cast to int, serves as the notification id, so
        // separate downloads normally get separate notifications instead of replacing one another.
        mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());

        m_ProgressDialog.hide();


    }
    /**
     * Wraps the file in a content URI from the FileProvider whose authority is the package name
     * plus ".provider"; that authority must match the app's declared provider. The read grant lets
     * the viewing app open it, and NO_HISTORY keeps the viewer out of the back stack once left.
     */
    Intent getPdfViewIntent(File file){
        Intent intent=new Intent(Intent.ACTION_VIEW);
        Uri uri= null;
        uri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider",file);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;

    }
    /**
     * Channels exist only from Android 8 (API 26), so older versions skip this; creating a channel
     * whose id already exists does not add a second one, so this can run on every download.
     */
    void createChanal(String channelId, NotificationManager mNotificationManager)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(channelId,"Default channel", NotificationManager.IMPORTANCE_MAX);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * finish() after the default back handling makes sure this screen closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
