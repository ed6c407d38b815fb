package powerview;

//DAP客户端
class DAPDB
{
  //数据库操作参数对字符编码的选择
  public static final String DB_PARA = "?useUnicode=true&characterEncoding=gb2312";
  //数据库对字符编码的选择
  public static final String DB_Encoding = "gb2312";
}
