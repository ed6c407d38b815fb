package powerview;

/// <summary>
/// cos表的一行, 与soe表结构相同
/// </summary>
class cos extends soe
{
}
